/*
 * Loads the next page of HighRiskSearchWordsActivity's list. onScroll records whether the list end
 * is in view; when scrolling then stops there with the footer GONE, the footer switches to LOADING
 * and requestList is called.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class HighRiskScrollListener implements AbsListView.OnScrollListener {

    private final HighRiskSearchWordsActivity activity;

    HighRiskScrollListener(HighRiskSearchWordsActivity activity) {
        this.activity = activity;
    }

    private boolean atBottom;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Requiring GONE keeps a second request from starting while one is LOADING or once the
            // footer shows ALL.
            if (activity.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
                activity.footerMore.setListViewFooterStatus(
                        ListViewFooterMore.ListViewFooterStatus.LOADING);
                activity.requestList();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // True when the last or second-to-last item is visible: 30 items, first 20 and 9 visible
        // gives 29 >= 29.
        atBottom = totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }
}

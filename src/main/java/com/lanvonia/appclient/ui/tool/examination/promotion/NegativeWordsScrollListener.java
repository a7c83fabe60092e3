/*
 * Asks the negative-word screen for its next page when a scroll comes to rest near the end of the
 * list.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

/**
 * 否词列表向下滚动
 */
class NegativeWordsScrollListener implements AbsListView.OnScrollListener {
    private final SettingNegativeWordsActivity activity;
    private boolean atBottom;

    NegativeWordsScrollListener(SettingNegativeWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A request starts only while the footer is GONE, and setting LOADING first keeps later
        // idle events from repeating it until the load callback answers.
        if (atBottom && scrollState == SCROLL_STATE_IDLE &&
                activity.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
            activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
            activity.requestDetails();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end counts as reached once the rows in view reach the second-to-last item. For
        // example, with 20 items, first 12 and 7 visible, 19 >= 19 gives true.
        atBottom = (totalItemCount > 0 &&
                (firstVisibleItem + visibleItemCount) >= totalItemCount - 1);
    }
}

/*
 * Drives paging for HotWordsRankingTerribleActivity. onScroll records whether the list is shown to
 * its end, and when scrolling then stops there, requestList is called for the next page.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class HotWordsRankingScrollListener implements AbsListView.OnScrollListener {

    final HotWordsRankingTerribleActivity activity;

    private boolean reachedEnd;

    HotWordsRankingScrollListener(HotWordsRankingTerribleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (reachedEnd && scrollState == SCROLL_STATE_IDLE) {

            // Only a GONE footer starts a load, and it is set to LOADING first. Idle events during
            // a request therefore do nothing until HotWordsRankingCallback sets the footer to GONE
            // or ALL.
            if (activity.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
                activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
                activity.requestList();
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The end counts as reached one row early: with 30 rows, first visible 20 and 9 visible,
        // 29 >= 29 holds.
        reachedEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

}

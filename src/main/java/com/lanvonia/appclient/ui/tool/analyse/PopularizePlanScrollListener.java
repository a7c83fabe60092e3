/*
 * Requests the next plan page when scrolling stops near the list end, with the footer status
 * guarding against a second request while one is running.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class PopularizePlanScrollListener implements AbsListView.OnScrollListener {
    final PopularizePlanActivity activity;
    /**
     * Written by onScroll, read when the scroll state next changes.
     */
    private boolean scrolledToEnd;

    PopularizePlanScrollListener(PopularizePlanActivity popularizeplanactivity) {
        activity = popularizeplanactivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // A scroll state of 0 is SCROLL_STATE_IDLE; the footer moves to LOADING before loadPlans,
        // so repeated idle events do not start another request.
        if(scrolledToEnd && (scrollState == 0) && (activity.footerView.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE)) {
            activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
            activity.loadPlans();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
        // With 8 rows in total, first 4 and 3 visible, 7 meets 7 and counts as the end; with no
        // rows it is always false.
        scrolledToEnd = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
        
    }
}

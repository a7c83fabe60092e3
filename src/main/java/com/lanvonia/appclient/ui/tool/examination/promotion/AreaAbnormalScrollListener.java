/*
 * Asks the abnormal-area screen for its next page when a scroll comes to rest near the end of the
 * list.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

/**
 * 异常地区列表向下滚动
 */
class AreaAbnormalScrollListener implements AbsListView.OnScrollListener {

    private final AreaSettingAbnormalActivity activity;
    private boolean atBottom;

    AreaAbnormalScrollListener(AreaSettingAbnormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only while the footer is GONE, and setting LOADING first blocks repeat
        // requests until the load callback sets the footer again.
        if (atBottom && scrollState == SCROLL_STATE_IDLE &&
                activity.footerView.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
            activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
            activity.loadDetails();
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

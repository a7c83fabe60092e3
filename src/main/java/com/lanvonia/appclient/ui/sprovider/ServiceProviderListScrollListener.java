/*
 * Loads more rows on the provider details list when scrolling stops at its end. onScroll keeps the
 * end-of-list flag; onScrollStateChanged, on reaching idle with that flag set and the footer
 * hidden, shows the loading footer and requests the next batch for the current tab.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class ServiceProviderListScrollListener implements AbsListView.OnScrollListener {
    final ServiceProviderDetailsActivity activity;

    //记录ListView滚动之后的值
    // 当前ListView中的最后一个item是否在屏幕上显示全了
    private boolean isAtListEnd;

    ServiceProviderListScrollListener(ServiceProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*
		 * 仅当ListView的最后一个item展示全、滚动状态为idle、ListViewFooterStatus.GONE下，才执行刷新操作
		 */

        if (isAtListEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && activity.footerView.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
            // tabType 1 pages success cases and tabType 2 pages evaluations; any other tab keeps
            // the footer hidden.
            if (activity.tabType == 1) {
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
                activity.getSuccessCaseData(true);
            } else if (activity.tabType == 2) {
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
                activity.getServiceEvaluate(true);
            } else {
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The -1 makes the flag true one row early: with 10 rows, first visible 3 and 6 visible, 9
        // >= 9 holds. An empty list never counts as the end.
        isAtListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }
}

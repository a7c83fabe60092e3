package com.lanvonia.appclient.ui.tool.account;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the index overview.
 */
class IndexOverviewRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final IndexOverviewActivity activity;

    IndexOverviewRefreshListener(IndexOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.statusView.setCount(4);
        activity.loadData(false);
        // The refresh completes as soon as loadData returns, not when a later result arrives.
        activity.refreshLayout.onRefreshComplete();
    }
}

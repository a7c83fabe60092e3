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
        activity.loadingDialog.setCount(4);
        activity.loadAll(false);
        // The refresh completes as soon as loadAll returns, not when a later result arrives.
        activity.pullRefreshView.onRefreshComplete();
    }
}

/*
 * On pull-to-refresh of the overview list, clears pullRefreshing and calls loadData(false); this
 * listener does not itself complete the refresh indicator.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OverviewRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OverviewActivity activity;

    OverviewRefreshListener(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.pullRefreshing = false;
        this.activity.loadData(false);
    }
}

/*
 * Scroll listener that holds the overview activity and forwards each end-of-list event to
 * loadMore, which decides whether a request is made.
 */
package com.lanvonia.appclient.ui.tool.account;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next page of day records when the list is scrolled to its end.
 */
class OverviewLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final OverviewActivity activity;

    OverviewLastItemListener(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadMore();
    }
}

/*
 * Forwards the list's pull gestures to MarketCheatsListFragment, which does the actual loading;
 * this listener keeps no state of its own beyond the fragment reference.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.widget.swipemenulistview.PullRefreshListener;

/**
 * 营销秘籍上拉下拉监听器.
 */
class MarketCheatsRefreshListener implements PullRefreshListener {
    final MarketCheatsListFragment fragment;

    MarketCheatsRefreshListener(MarketCheatsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        // Pull down calls refresh; pull up calls loadPage with false.
        fragment.refresh();
    }

    @Override
    public void onPullUpRefresh() {
        fragment.loadPage(false);
    }
}

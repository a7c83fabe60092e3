package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.widget.swipemenulistview.PullRefreshListener;

/**
 * 营销秘籍上拉下拉监听器.
 */
class MarketCheatsRefreshListener implements PullRefreshListener {
    final MarketCheatsListFragment fragment;

    MarketCheatsRefreshListener(MarketCheatsListFragment f) {
        fragment = f;
    }

    @Override
    public void onPullDownRefresh() {
        // Pull down calls refreshList; pull up calls loadArticles with false.
        fragment.refreshList();
    }

    @Override
    public void onPullUpRefresh() {
        fragment.loadArticles(false);
    }
}

/*
 * Wires pull-to-refresh on the market list. Pulling down reloads the banners and the trade
 * promotions. Pulling up calls loadStatistics(false), the load that does not reset paging.
 */
package com.lanvonia.appclient.ui.market;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final MarketFragment fragment;

  MarketRefreshListener(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(
      PullToRefreshBase<ListView> refreshView) {
    fragment.loadBanners();
    fragment.loadPromotionsByTrade();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.loadStatistics(false);
  }
}

/*
 * Each message moves the fragment's promotion pager forward one page and queues the next message
 * 5000 ms later, so scrolling repeats until messages with what 0 are removed.
 */
package com.lanvonia.appclient.ui.market;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
  final MarketFragment fragment;

  BannerHandler(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    fragment.promotionPager.setCurrentItem(fragment.promotionPager.getCurrentItem() + 1);
    fragment.autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
  }
}

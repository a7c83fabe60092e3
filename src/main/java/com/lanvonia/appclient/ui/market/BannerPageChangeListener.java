/*
 * Keeps the banner indicator dots in step with the pager by disabling the previously active dot
 * and enabling the one for the selected page.
 */
package com.lanvonia.appclient.ui.market;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
  final MarketFragment fragment;

  BannerPageChangeListener(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {}

  @Override
  public void onPageSelected(int position) {
    // The pager index can run past the banner count, so it is taken modulo the list size; with 3
    // banners, page 100 maps to dot 1.
    position = position % fragment.promotions.size();
    fragment.dotContainer.getChildAt(fragment.pageIndex).setEnabled(false);
    fragment.dotContainer.getChildAt(position).setEnabled(true);
    fragment.pageIndex = position;
  }

  @Override
  public void onPageScrollStateChanged(int state) {}
}

/*
 * Maps the evaluation list's pull gestures. Pull-down resets and reloads through resetAndReload,
 * and pull-up calls loadProductGoodEvaluate with false to fetch more.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.widget.swipemenulistview.PullRefreshListener;

class ProductEvaluatePullListener implements PullRefreshListener {

    final ProductEvaluateActivity activity;

    ProductEvaluatePullListener(ProductEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override public void onPullDownRefresh() {
        activity.resetAndReload();
    }

    @Override public void onPullUpRefresh() {
        activity.loadProductGoodEvaluate(false);
    }
}

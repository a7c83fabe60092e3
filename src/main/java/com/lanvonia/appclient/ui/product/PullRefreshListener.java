/*
 * Drives the product detail screen's two refresh gestures.
 */
package com.lanvonia.appclient.ui.product;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pull down reloads the product and its first providers; pull up asks for the next providers.
 */
class PullRefreshListener implements OnPullUpRefreshListener {

    final CateProductDetailsBActivity activity;

    PullRefreshListener(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        // The provider window is reset before getProductInfo, so the provider reload it sets off
        // starts again from row 0.
        activity.providerBegin = 0;
        activity.providerEnd = 0;
        activity.getProductInfo();
    }

    @Override
    public void onPullUpRefresh() {
        activity.getProviderData(activity.prodId, false);
    }
}

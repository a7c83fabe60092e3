/*
 * WebViewClient for the product details screen's standard service page. It reads the activity's
 * loadingView and webStandardService fields, which must be set before any page loads.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the standard service page and swaps the loading animation for the page once
 * it has finished.
 */
class StandardServiceWebClient extends WebViewClient {

    final CateProductDetailsBActivity activity;

    StandardServiceWebClient(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link in this same WebView instead of
        // passing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.setVisibility(View.GONE);
        activity.webStandardService.setVisibility(View.VISIBLE);
    }
}

/*
 * WebViewClient for H5UrlActivity that keeps navigation inside the WebView and dismisses the
 * activity's progress dialog once a page finishes.
 */
package com.lanvonia.appclient.ui.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接在本WebView中打开，页面加载完成后关闭等待框
 */
class UrlWebViewClient extends WebViewClient {

    final H5UrlActivity activity;

    UrlWebViewClient(H5UrlActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the load was handled here, so no outside browser is
        // launched.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}

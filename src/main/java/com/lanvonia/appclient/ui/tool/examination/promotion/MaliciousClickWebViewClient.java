/*
 * Loads every link inside the same WebView. Once any page finishes loading, it dismisses the
 * loading dialog held by the callback's activity if that dialog is showing.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 恶意点击拦截教程页面：页面内的链接仍在本页打开，加载完成后关闭加载框
 */
class MaliciousClickWebViewClient extends WebViewClient {

    final MaliciousClickRiskCallback callback;

    MaliciousClickWebViewClient(MaliciousClickRiskCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells the WebView the app handled it, so no
        // external browser opens.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog is made by the callback just before the page starts loading.
        if (callback.activity.dialog != null && callback.activity.dialog.isShowing()) {
            callback.activity.dialog.dismiss();
        }
    }
}

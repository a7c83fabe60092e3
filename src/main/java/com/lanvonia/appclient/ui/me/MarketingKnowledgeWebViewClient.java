/*
 * Keeps every link of the article inside the same WebView and closes the activity's waiting dialog
 * once a page has finished loading.
 */
package com.lanvonia.appclient.ui.me;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 文章页的WebViewClient：链接在本页打开，加载完成后关闭等待框.
 */
class MarketingKnowledgeWebViewClient extends WebViewClient {
    final MarketingKnowledgeActivity activity;

    MarketingKnowledgeWebViewClient(MarketingKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link in this WebView and returning true keeps navigation in the app instead
        // of handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dialog may not exist, so it is checked first; every finished page, redirects
        // included, calls dismiss again.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}

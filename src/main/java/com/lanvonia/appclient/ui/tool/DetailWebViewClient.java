/*
 * Web view callbacks for the tool detail page that load every link in the same view and resize the
 * view after each page load.
 */
package com.lanvonia.appclient.ui.tool;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the detail web view. Once a page has finished, the web view is fitted to the
 * page height.
 */
class DetailWebViewClient extends WebViewClient {

	final ToolDetailActivity activity;

	DetailWebViewClient(ToolDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps navigation inside this web view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.updateWebViewHeight();
	}
}

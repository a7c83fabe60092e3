/*
 * Serves as the web view client for the supervision page.
 */
package com.lanvonia.appclient.ui.product;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the supervision page's web view and closes the loading dialog once a
 * page has finished.
 */
class SafeguardWebViewClient extends WebViewClient {

	final SafeguardActivity activity;

	SafeguardWebViewClient(SafeguardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the web view the load was handled here. Together with loadUrl
		// above, this keeps navigation inside this view.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The dialog may be null or already closed, for example after an earlier page finished, so
		// both cases are checked.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}

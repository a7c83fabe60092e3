/*
 * Keeps navigation inside the WebBrowserActivity's web view and dismisses that activity's progress
 * dialog whenever a page finishes; the dialog field is owned and set by the activity.
 */
package com.lanvonia.appclient.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the activity's web view and closes the loading dialog once a page
 * has finished.
 */
class LinkWebViewClient extends WebViewClient {

	final WebBrowserActivity activity;

	LinkWebViewClient(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true stops the system from handing the
		// link to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// This runs for every finished page, so the dialog may be null or already closed; both are
		// checked before dismissing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}

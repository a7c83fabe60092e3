/*
 * Web view client bound to the help activity, reaching that activity's progressDialog field
 * directly.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the help page's web view and closes the loading dialog once a page
 * has finished.
 */
class AccountBrowserWebViewClient extends WebViewClient {

	final AccountBrowserActivity activity;

	AccountBrowserWebViewClient(AccountBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true keeps the link from being handed to
		// another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// onPageFinished can fire for every page loaded, so the dialog is checked for presence and
		// showing before dismissing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}

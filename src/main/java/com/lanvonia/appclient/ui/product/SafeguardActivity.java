/*
 * Shows a web page whose address comes from the intent's "url" extra. initBoot sets the WebView to
 * UTF-8 default encoding, app cache off and JavaScript on, and creates the loading dialog.
 * initData sets the toolbar and, only when a url is present, attaches SafeguardWebViewClient,
 * shows the dialog and loads the page. With no extras or no url, the view stays empty.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_safeguard)
public class SafeguardActivity extends BaseActivity {

	@ViewById(R.id.wv_safeguard)
	WebView webView;

	Dialog loadingDialog;

	@Override
	public String getName() {
		return "监管详情";
	}

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
	}

	@Override
	public void initBoot() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setAppCacheEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		loadingDialog = createProgressBarDialog(this, "加载中...");
	}

	@Override
	public void initData(Intent activityIntent) {
		setupToolbar(0, "监管详情", null);
		Bundle data = activityIntent.getExtras();
		// The client and dialog are set only inside this check, so a missing url also leaves the
		// dialog unshown.
		if (data != null) {
			String url = data.getString("url");
			if (url != null) {
				webView.setWebViewClient(new SafeguardWebViewClient(this));
				if (loadingDialog != null) {
					loadingDialog.show();
				}
				webView.loadUrl(url);

			}
		}

	}
}

/*
 * Shows the service agreement in a WebView. initBoot sets the page address, configures the WebView
 * and creates a loading dialog. initData then installs a client that keeps navigation inside the
 * view and dismisses the dialog when a page finishes, shows the dialog and loads the page, so it
 * depends on initBoot having run first.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_url_link)
public class ServiceProtocolUrlActivity extends BaseActivity {

	@ViewById(R.id.wv_link_url)
	WebView webView;

	Dialog progressDialog;
	private String url;
	
	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		
	}

	@Override
	public void initBoot() {
		url ="http://www.appclient.example/download/serviceAgreement/index.html";
		final WebSettings webSettings = webView.getSettings();
		// The default encoding applies to pages that do not declare their own, and JavaScript is
		// turned on for the loaded page.
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setAppCacheEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		
		progressDialog = createProgressBarDialog(this, "加载中...");
	}

	@Override
	public void initData(Intent intent) {
		setupToolbar(0, "示例服务协议", null);
		
		// url is set only in initBoot, so if initBoot has not run, this method installs no client
		// and loads nothing.
		if(url != null){
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Loading the link in this view and returning true keeps every followed link
					// inside the WebView instead of handing it to another app.
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url,
										  Bitmap favicon) {
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Runs for every finished page, including links followed later; dismissing a
					// dialog that is already hidden does nothing.
					if(progressDialog != null)
						progressDialog.dismiss();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			
			// Shown just before loading, so it covers the first page until onPageFinished
			// dismisses it.
			if(progressDialog != null)
				progressDialog.show();
			
			webView.loadUrl(url);
		}
	}

	@Override
	public String getName() {
		return "url跳转页面";
	}
}

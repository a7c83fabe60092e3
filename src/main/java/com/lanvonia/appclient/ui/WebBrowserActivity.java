/*
 * In-app browser screen. initBoot configures the WebView with UTF-8 default text encoding, no app
 * cache and JavaScript enabled, and builds a loading dialog. initData reads "linkUrl" and
 * "linkTitle" from the intent extras, sets the toolbar title, attaches LinkWebViewClient, shows
 * the dialog and loads the page.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvonia.appclient.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_url_link)
public class WebBrowserActivity extends BaseActivity{

	private String linkUrl;
	private String linkTitle;
	
	@ViewById(R.id.wv_link_url)
	WebView webView;

	/**
	 * Loading dialog created in initBoot and shown just before the page load. LinkWebViewClient
	 * receives the activity.
	 */
	Dialog progressDialog;
	
	@Override
	public String getName() {
		return null;
	}

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
	}

	@Override
	public void initBoot() {
		WebSettings webSettings=webView.getSettings(); 
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setAppCacheEnabled(false); 
		webSettings.setJavaScriptEnabled(true);
		progressDialog=createProgressBarDialog(this,"加载中...");
	}

	@Override
	public void initData(Intent activityIntent) {
		Bundle extras = activityIntent.getExtras();
		
		// Without extras, both fields stay null.
		if(null!=extras){
			 linkUrl = extras.getString("linkUrl");
			 linkTitle = extras.getString("linkTitle");
		}
		
		// The toolbar is set up even when the URL is missing, in which case the title may be null.
		setupToolbar(0, linkTitle, null);
		
		// A missing URL leaves the page blank, and the loading dialog is never shown.
		if(linkUrl==null){
			return;
		}
		
		// The client is attached before loadUrl, so it sees this load from the start.
		webView.setWebViewClient(new LinkWebViewClient(WebBrowserActivity.this));

		if(progressDialog!=null){
			progressDialog.show();
		}
		
		webView.loadUrl(linkUrl);
	}
}

/*
 * Displays a help page about getting Baidu conversion data in a WebView, with an optional share
 * action. initBoot stores the page address. initData then sets up the toolbar, configures the
 * WebView, shows a progress dialog and loads the page. The share action reuses the same address.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.ContractCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 获取百度转化数据界面
 */
@EActivity(R.layout.activity_account_browser)
public class AccountBrowserActivity extends BaseActivity {
	@ViewById(R.id.webview)
	WebView webView;

	private String url;
	Dialog progressDialog;

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
	}

	@Override
	public void initBoot() {
		url = "http://www.vendor.example/download/roiHelp/index.html ";
	}

	@Override
	public void initData(Intent intent) {
		setupToolbar(0, "获取百度转化数据", null);
		// The share item is added only when ContractCallback.isWXAppInstalled returns true, so the
		// share case in onOptionsItemSelected is reachable only in that case.
		if (ContractCallback.isWXAppInstalled(this)) {
			setupToolbarMenuItem(new int[] { R.id.action_share },
					new int[] { R.drawable.toolbar_share }, null, null);
		}

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// webView must already be bound when initData runs, otherwise these calls throw
		// NullPointerException.
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 设置支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		// 设置网页缓存
		webSettings.setAppCacheEnabled(true);

		// The client is installed before loadUrl, so it also receives events for the first page
		// load.
		webView.setWebViewClient(new AccountBrowserWebViewClient(this));
		// createProgressBarDialog can return null, hence the check before show.
		progressDialog = createProgressBarDialog(this, "加载中...");
		if (progressDialog != null)
			progressDialog.show();
		webView.loadUrl(url);
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:
			ContractCallback
					.shareFunctionWithUI(
							this,
							"百度推广——转化效果数据获取方法",
							"按照这个教程操作就可以监控百度推广的转化数据了，页面访问路径转化、点击事件、客户停留时间，统统能搞定！",
							url, getScreenBitmap());
			break;
		}
		// Also reached after sharing, so the parent still sees the share item and every other
		// item.
		return super.onOptionsItemSelected(item);
	}

}

/*
 * Opens WebBrowserActivity with and without the linkUrl and linkTitle extras, and checks what it
 * loads, what it shows and what its WebViewClient does. Robolectric's WebView only records the URL
 * it was asked to load, so the client's callbacks are called by hand to play a followed link and a
 * finished page.
 */
package com.lanvonia.appclient.ui;

import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page screen as the provider screens open it: the page of the "linkUrl" extra under the
 * "linkTitle" title, with a loading dialog until the page has finished.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

	@Test
	public void showsThePageUnderItsTitleAndKeepsLinksInside() {
		String page = TestServer.get().getBaseUrl() + "/files/articles/101.html";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity_.class)
				.putExtra("linkUrl", page).putExtra("linkTitle", "星河服务商认证标识");
		WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity_.class, intent).setup().get();

		// The title is looked up only in the toolbar's subtree, not in the whole window.
		assertTrue(texts(browser.findViewById(R.id.toolbar)).contains("星河服务商认证标识"));
		WebView webView = (WebView) browser.findViewById(R.id.wv_link_url);
		ShadowWebView shadowWebView = shadowOf(webView);
		assertEquals(page, shadowWebView.getLastLoadedUrl());
		// The loading dialog is the latest one shown, opened together with the page.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(texts(loading).contains("加载中..."));

		// A followed link opens in the same view; a finished page closes the dialog.
		String next = TestServer.get().getBaseUrl() + "/files/articles/102.html";
		// True means the app's client took the link over and loaded it into the same view, as the
		// last loaded URL then confirms.
		assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, next));
		assertEquals(next, shadowWebView.getLastLoadedUrl());
		shadowWebView.getWebViewClient().onPageFinished(webView, next);
		assertFalse(loading.isShowing());
	}

	@Test
	public void withoutAnAddressNothingLoads() {
		// Dropping earlier dialogs makes the null check below mean this screen opened no loading
		// dialog.
		ShadowDialog.reset();
		WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity_.class).setup().get();
		assertNull(shadowOf((WebView) browser.findViewById(R.id.wv_link_url)).getLastLoadedUrl());
		assertNull(ShadowDialog.getLatestDialog());
	}
}

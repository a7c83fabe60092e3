/*
 * Drives the product detail screens under Robolectric against the shared TestServer. One test
 * reaches the detail screen by tapping a product row in category 1's list. A second opens the
 * other detail screen directly with a product id, and a third opens the detail screen with an
 * unknown product. TestServer.get() runs before each test and Screen.closeAll() after, so every
 * test starts without earlier screens. openDetailsOf102 is reused by ProviderChoiceTest.
 */
package com.lanvonia.appclient.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The product detail screens: the one a product row opens (product 102, 关键词诊断优化), the
 * other version's detail screen, and the supervision page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductDetailsTest {

	@Before
	public void startServer() {
		// Called only so the server exists before any screen starts fetching; the returned
		// instance is not kept.
		TestServer.get();
	}

	@After
	public void closeScreens() {
		// Finishes every screen opened, so screens from one test cannot satisfy the waits of the
		// next.
		Screen.closeAll();
	}

	/** Opens category 1, its tab 关键词优化 and taps product 102 there. */
	static Activity openDetailsOf102() throws Exception {
		// Each wait must come before its click, because the tab and then the product row only
		// exist once the server has answered.
		final Activity list = Screen.open(CateProductProviderListActivity.class, ProductListTest.searchCategory());
		Screen.waitFor(list, "关键词优化");
		Screen.find(list, "关键词优化").performClick();
		Screen.waitFor(list, "关键词诊断优化");
		// The click is made through the ll_expand_list view around the product's text, and
		// openNext then takes the screen that click started.
		Screen.clickAround(Screen.find(list, "关键词诊断优化"), R.id.ll_expand_list);
		return Screen.openNext(list);
	}

	@Test
	public void detailsShowProductProviderEvaluationAndSupervision() throws Exception {
		final Activity details = openDetailsOf102();
		assertTrue(details instanceof CategoryProductDetailsActivity);
		// Both waits come before the contains checks, because those read the screen once and do
		// not retry.
		Screen.waitFor(details, "星河数字营销");
		Screen.waitFor(details, "全部评价（1条）");
		assertTrue(Screen.texts(details).contains("关键词诊断优化"));
		assertTrue(Screen.texts(details).contains("诊断报告七日内交付"));
		assertTrue(Screen.texts(details).contains("1.关键词质量度分析"));
		assertTrue(Screen.texts(details).contains("清掉了很多浪费钱的词。"));

		// Tapping the supervision row starts a screen whose WebView is checked through
		// Robolectric's shadow for the last URL it was asked to load, since nothing actually
		// renders.
		details.findViewById(R.id.rl_safeguard).performClick();
		Activity safeguard = Screen.openNext(details);
		WebView web = (WebView) safeguard.findViewById(R.id.wv_safeguard);
		assertEquals("https://www.example.com/supervision.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void otherDetailsVersionShowsPicturesEvaluationsAndProviders() throws Exception {
		// the extras its own code reads; no screen of this version starts it
		Bundle extras = new Bundle();
		// prodId 101 selects the product whose three evaluations and two pictures the assertions
		// below expect.
		extras.putInt("prodId", 101);
		final CateProductDetailsBActivity details = Screen.open(CateProductDetailsBActivity.class, extras);
		Screen.waitFor(details, "全部评价（3条）");
		assertTrue(Screen.texts(details).contains("推广账户托管"));
		assertTrue(Screen.texts(details).contains("36人刚刚咨询了营销方案"));
		assertTrue(Screen.texts(details).contains("优化师很专业，点击成本降了两成。"));
		assertEquals(2, details.productPics.size());
		// the standard service page
		assertEquals("https://www.example.com/standard/101.html",
				shadowOf(details.webStandardService).getLastLoadedUrl());

		// the providers of the product follow the header
		TestServer.waitUntil(() -> details.providerAdapter.getCount() > 0);
		// Selecting position 1 moves the list past the header so provider rows get bound and their
		// names can be found.
		details.providerList.setSelection(1);
		Screen.waitFor(details, "星河数字营销");
	}

	@Test
	public void aProductTheServerDoesNotKnowGivesItsMessage() throws Exception {
		// as MainActivity puts a pushed product: only its id
		CategoryProductListResponse product = new CategoryProductListResponse();
		// 999 is an id the server has no product for, so the detail fetch fails and the screen
		// shows the server's message as a toast.
		product.setProductId(999);
		Bundle extras = new Bundle();
		extras.putParcelable("categoryProduct", product);
		Screen.open(CategoryProductDetailsActivity.class, extras);
		TestServer.waitUntil(() -> Screen.toast() != null);
		assertEquals("产品不存在", Screen.toast());
	}
}

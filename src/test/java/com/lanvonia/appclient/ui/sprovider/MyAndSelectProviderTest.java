/*
 * Tests two provider screens through the Screen helpers against the test server that is shared by
 * the whole run. The first is the logged-in user's providers, which reload when pulled down. The
 * second is SelectProviderActivity, which narrows a product's providers by sort, industry and
 * region and returns the chosen one as its result. The first test adds a contract to the server
 * state so that the refresh has something new to show, and the field addedContract keeps it so the
 * @After step can move that contract away from the demo user.
 */
package com.lanvonia.appclient.ui.sprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My providers (the user's orders' providers, pull down to refresh) and selecting a provider
 * with its region, industry and first (sort) filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyAndSelectProviderTest {

	/**
	 * JUnit makes a new instance for each test, so this is null unless the test added a contract,
	 * and then closeScreens has nothing to undo.
	 */
	private JSONObject addedContract;

	@After
	public void closeScreens() {
		Screen.closeAll();
		if (addedContract != null) {
			// the stand-in serves every test of the run: the order leaves demo again
			addedContract.put("userId", "0");
		}
	}

	@Test
	public void myProvidersRefreshWhenPulledDown() throws Exception {
		Screen.login("demo", "demo1234");
		// as MeServiceProviderCallback opens it for a user with several providers: no extras
		final MyServiceProviderActivity activity = Screen.open(MyServiceProviderActivity.class, null);
		// Waiting for the first provider shows that the list has loaded from the server before any
		// assertion reads its texts.
		Screen.waitFor(activity, "深圳星河网络营销有限公司");
		assertTrue(Screen.texts(activity).contains("北京博远数据科技有限公司"));
		// Provider 2004 is not listed yet; it appears only after the contract added below.
		assertFalse(Screen.texts(activity).contains("杭州云帆推广服务有限公司"));

		addedContract = new JSONObject();
		addedContract.put("orderId", "SO-MY-PROVIDERS");
		addedContract.put("userId", "10001");
		addedContract.put("spId", 2004);
		// Assigns the contract to user 10001, the same demo id BaiduUser copies from, so the next
		// refresh lists provider 2004.
		TestServer.get().getState().add("spContracts", addedContract);
		Screen.pullDown(activity.listView);
		Screen.waitFor(activity, "杭州云帆推广服务有限公司");

		// A row click goes to ServiceProviderDetailsActivity_ with spId as a string extra.
		Screen.clickRow(activity, "北京博远数据科技有限公司", R.id.ll_product);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceProviderDetailsActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals("2002", next.getStringExtra("spId"));
	}

	@Test
	public void selectAProviderWithRegionIndustryAndFirstFilters() throws Exception {
		ProductInfoResponse product = new ProductInfoResponse();
		product.setProdId("102");
		Bundle extras = new Bundle();
		extras.putParcelable("serviceProduct", product);
		// The activity reads the product from the serviceProduct extra; only prodId is set, and
		// that picks product 102's providers.
		final SelectProviderActivity activity = Screen.open(SelectProviderActivity.class, extras);
		Screen.waitFor(activity, "选择服务商");
		// product 102's providers
		Screen.waitFor(activity, "北京博远数据科技有限公司");
		assertTrue(Screen.texts(activity).contains("深圳星河网络营销有限公司"));
		assertFalse(Screen.texts(activity).contains("杭州云帆推广服务有限公司"));

		// Each filter is opened from its header and then Screen.choose picks the option, after
		// which the list reloads from the server.
		activity.findViewById(R.id.ll_sort_service_provider).performClick();
		Screen.choose("成交最多");
		// Waits on the loaded data rather than on the views: after sorting by most deals, the
		// expected provider must be first in providers.
		TestServer.waitUntil(() -> activity.providers.size() > 0
				&& "深圳星河网络营销有限公司".equals(activity.providers.get(0).getSpName()));
		assertTrue(Screen.texts(activity).contains("成交最多"));

		activity.findViewById(R.id.ll_industry_service_provider).performClick();
		Screen.choose("教育培训");
		// The industry filter has taken effect once text belonging to a provider outside education
		// has gone.
		TestServer.waitUntil(() -> !Screen.texts(activity).contains("星河数字营销"));

		activity.findViewById(R.id.ll_zone_service_provider).performClick();
		Screen.choose("北京");
		TestServer.waitUntil(() -> !Screen.texts(activity).contains("深圳星河网络营销有限公司"));
		assertTrue(Screen.texts(activity).contains("北京博远数据科技有限公司"));

		// Tapping 选择 finishes the screen with RESULT_OK and puts the chosen provider, as a
		// parcelable, under serviceProvider.
		Screen.find(activity, "选择").performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("北京博远数据科技有限公司", ((CategoryServiceProviderRes) shadowOf(activity).getResultIntent()
				.getParcelableExtra("serviceProvider")).getSpName());
	}
}

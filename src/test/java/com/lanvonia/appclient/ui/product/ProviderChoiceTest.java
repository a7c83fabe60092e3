/*
 * Tests category 1's provider list with its sort, industry and zone filters, and the provider
 * chooser that the trusteeship and detail screens start for a result. A filter is picked by
 * clicking its bar view and then Screen.choose on the option text. Each change is awaited with
 * TestServer.waitUntil because the list fetches again. The last test carries the chosen provider
 * back by handing the chooser's result intent to the detail screen's shadow.
 */
package com.lanvonia.appclient.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Providers of a category with their sort, industry and zone filters, and changing the provider
 * of a product. Category 1's providers in the stand-in: 星河数字营销, 启明教育营销, 深圳星河 (教育,
 * 深圳, 326 deals), 北京博远 (教育, 北京) and 杭州云帆.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProviderChoiceTest {

	@Before
	public void startServer() {
		TestServer.get();
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
	}

	/**
	 * Waits for a provider row, which shows that the switch from products to providers has
	 * finished.
	 */
	private static Activity openProvidersOfCategory1() throws Exception {
		Activity activity = Screen.open(CateProductProviderListActivity.class, ProductListTest.searchCategory());
		Screen.waitFor(activity, "推广账户托管");
		Screen.find(activity, "服务商").performClick();
		Screen.waitFor(activity, "北京博远数据科技有限公司");
		return activity;
	}

	@Test
	public void categoryProvidersSortAndFilterByIndustryAndZone() throws Exception {
		final Activity activity = openProvidersOfCategory1();
		List<String> before = Screen.texts(activity);
		// The default order puts the first provider ahead of the one with the most deals; the sort
		// must reverse that.
		assertTrue(before.indexOf("星河数字营销") < before.indexOf("深圳星河网络营销有限公司"));

		activity.findViewById(R.id.ll_sort_service_provider).performClick();
		Screen.choose("成交最多");
		// The presence check comes first because indexOf gives -1 for a missing row, and -1 would
		// pass the comparison.
		TestServer.waitUntil(() -> {
			List<String> texts = Screen.texts(activity);
			return texts.indexOf("深圳星河网络营销有限公司") >= 0
					&& texts.indexOf("深圳星河网络营销有限公司") < texts.indexOf("星河数字营销");
		});
		// The sort bar shows the label of the chosen option.
		assertTrue(Screen.texts(activity).contains("成交最多"));

		activity.findViewById(R.id.ll_industry_service_provider).performClick();
		// The education filter keeps two providers and drops the others.
		Screen.choose("教育培训");
		TestServer.waitUntil(() -> !Screen.texts(activity).contains("星河数字营销"));
		assertTrue(Screen.texts(activity).contains("深圳星河网络营销有限公司"));
		assertTrue(Screen.texts(activity).contains("北京博远数据科技有限公司"));
		assertFalse(Screen.texts(activity).contains("杭州云帆推广服务有限公司"));

		activity.findViewById(R.id.ll_zone_service_provider).performClick();
		// The zone filter applies on top of the industry filter, leaving just the Beijing
		// provider.
		Screen.choose("北京");
		TestServer.waitUntil(() -> !Screen.texts(activity).contains("深圳星河网络营销有限公司"));
		assertTrue(Screen.texts(activity).contains("北京博远数据科技有限公司"));
	}

	@Test
	public void filtersThatMatchNoProviderSayThereIsNone() throws Exception {
		final Activity activity = openProvidersOfCategory1();
		activity.findViewById(R.id.ll_industry_service_provider).performClick();
		Screen.choose("餐饮美食");
		// An industry that no provider has leaves an empty list with its empty message.
		Screen.waitFor(activity, "暂时没有服务商");
		assertFalse(Screen.texts(activity).contains("北京博远数据科技有限公司"));
	}

	@Test
	public void theChangeProviderScreenQuotesForTheChosenFeeAndCycle() throws Exception {
		final TrusteeshipServiceActivity trusteeship = ServiceOrderTest.openTrusteeship();
		trusteeship.changeProviderLayout.performClick();
		// The change-provider tap starts the chooser for a result; its intent is then opened here
		// as a real screen.
		final Activity chooser = Screen.open(shadowOf(trusteeship).getNextStartedActivityForResult().intent);
		// 50万 a year for 1年 from 星河数字营销, whose yearly base is 36000, as on the trusteeship screen
		Screen.waitFor(chooser, "星河数字营销");
		// The chooser quotes with the same fee and cycle as the trusteeship screen, so it shows
		// the same price instead of the negotiable label.
		Screen.waitFor(chooser, "约18.00万元");
		assertFalse(Screen.texts(chooser).contains("面议"));
	}

	@Test
	public void changeTheProviderOfAProduct() throws Exception {
		final Activity details = ProductDetailsTest.openDetailsOf102();
		Screen.waitFor(details, "星河数字营销");

		details.findViewById(R.id.ll_cate_change_provider).performClick();
		ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
		// The chooser has to be told which product to list providers for.
		assertEquals(102, request.intent.getIntExtra("prodId", 0));
		final Activity chooser = Screen.open(request.intent);
		Screen.waitFor(chooser, "选择服务商");
		// the providers of product 102 only
		Screen.waitFor(chooser, "深圳星河网络营销有限公司");
		// Only providers of product 102 are listed, so a provider of the category that does not
		// offer this product is absent.
		assertFalse(Screen.texts(chooser).contains("杭州云帆推广服务有限公司"));

		chooser.findViewById(R.id.ll_zone_service_provider).performClick();
		Screen.choose("北京");
		TestServer.waitUntil(() -> !Screen.texts(chooser).contains("深圳星河网络营销有限公司"));
		Screen.find(chooser, "选择").performClick();
		assertTrue(chooser.isFinishing());
		Intent result = shadowOf(chooser).getResultIntent();
		// Result code 2, with the provider as a Parcelable under serviceProvider, is what the
		// detail screen consumes.
		assertEquals(2, shadowOf(chooser).getResultCode());
		assertEquals("北京博远数据科技有限公司",
				((CategoryServiceProviderRes) result.getParcelableExtra("serviceProvider")).getSpName());

		// Feeding the same request and result back to the detail screen replaces the provider it
		// shows.
		shadowOf(details).receiveResult(request.intent, 2, result);
		Screen.waitFor(details, "北京博远数据科技有限公司");
		assertFalse(Screen.texts(details).contains("星河数字营销"));
	}
}

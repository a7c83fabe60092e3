/*
 * Exercises a category's product lists: the combined product and provider screen, the list screen
 * opened with a category id and name, and CatProductListFragment hosted in a bare
 * FragmentActivity. searchCategory and brandCategory build the category parcel these screens read.
 * The detail, provider and order tests reuse them, so changing them changes where those tests
 * start.
 */
package com.lanvonia.appclient.ui.product;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.market.model.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The product lists of a category: the product/provider screen the market opens, the list screen
 * a promotion opens and the tabbed list fragment, against the stand-in's category 1 (搜索推广 with
 * 账户托管 and 关键词优化) and category 2 (品牌营销).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductListTest {

	@Before
	public void startServer() {
		TestServer.get();
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
	}

	/** The extras MarketCategoryClickListener puts: the category as a parcel. */
	static Bundle searchCategory() {
		// Id 1 is the category the server serves with two sub-categories and products 101 and 102.
		Category category = new Category();
		category.setProdCategoryId(1);
		category.setName("搜索推广");
		Bundle bundle = new Bundle();
		// Stored as a Parcelable under the key category, the form the screens read it in.
		bundle.putParcelable("category", category);
		return bundle;
	}

	/** Category 2 (品牌营销) as MarketCategoryClickListener puts it. */
	static Bundle brandCategory() {
		Category category = new Category();
		category.setProdCategoryId(2);
		category.setName("品牌营销");
		Bundle bundle = new Bundle();
		bundle.putParcelable("category", category);
		return bundle;
	}

	@Test
	public void productProviderScreenSwitchesSubCategoryThenShowsProviders() throws Exception {
		final Activity activity = Screen.open(CateProductProviderListActivity.class, searchCategory());
		// Before any tab is tapped, the list holds the hot product and its description but no
		// product of the second sub-category.
		Screen.waitFor(activity, "推广账户托管");
		// the hot product heads the list, the sub-categories are its tabs
		assertTrue(Screen.texts(activity).contains("资深优化师全程托管您的推广账户"));
		assertFalse(Screen.texts(activity).contains("关键词诊断优化"));

		// Tapping a sub-category tab starts a new fetch, hence the wait for one of its products.
		Screen.find(activity, "关键词优化").performClick();
		Screen.waitFor(activity, "关键词诊断优化");

		// the radio group's other side: the providers of the category (of its products 101, 102)
		Screen.find(activity, "服务商").performClick();
		Screen.waitFor(activity, "深圳星河网络营销有限公司");
		assertTrue(Screen.texts(activity).contains("杭州云帆推广服务有限公司"));
		assertFalse(Screen.texts(activity).contains("上海青禾营销策划有限公司"));
		assertFalse(Screen.texts(activity).contains("关键词诊断优化"));
	}

	@Test
	public void categoryListScreenShowsTheCategoryProducts() throws Exception {
		Bundle extras = new Bundle();
		// as PromotionClickListener puts an id and a name
		extras.putInt("prodCategoryId", 2);
		extras.putString("prodCategoryName", "品牌营销");
		final Activity activity = Screen.open(CategoryProductListActivity.class, extras);
		Screen.waitFor(activity, "品牌全网推广");
		assertTrue(Screen.texts(activity).contains("品牌营销"));
		assertTrue(Screen.texts(activity).contains("口碑营销"));
	}

	@Test
	public void tabbedListShowsHotTabThenSubCategory() throws Exception {
		// A plain FragmentActivity, set up through to resume, gives the fragment a host; commitNow
		// attaches it at once so its fetch has started before the wait.
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The generated builder passes prodCategoryId 1 as the fragment's argument.
		CatProductListFragment fragment = CatProductListFragment_.builder().arg("prodCategoryId", 1).build();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Screen.waitFor(host, "推广账户托管");
		// The hot tab is listed alongside the sub-category tabs.
		assertTrue(Screen.texts(host).contains("热门"));

		Screen.find(host, "关键词优化").performClick();
		Screen.waitFor(host, "关键词诊断优化");
		// Switching to the sub-category replaces the hot tab's rows rather than adding to them.
		assertFalse(Screen.texts(host).contains("推广账户托管"));
	}
}

/*
 * Robolectric tests that open each provider list screen with `Screen.open`, poll with
 * `Screen.waitFor` until the server's data is shown, and then check the visible texts, the adapter
 * order, the intent a row click starts and how a row is reused. The after-method closes every
 * screen, and one test edits the server's provider records before it opens its screen.
 */
package com.lanvonia.appclient.ui.sprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The provider lists: the featured providers, one category's providers with the category menu,
 * and the providers that suit the user. None is started by another screen in this version, so
 * each is opened with the extras its own code reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProviderListsTest {

	@Before
	public void startServer() {
		// Makes sure the server is up before any screen sends a request; the returned object is
		// not needed.
		TestServer.get();
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
	}

	@Test
	public void featuredProviders() throws Exception {
		// With null extras there is no category code, so the screen shows the featured list.
		Activity activity = Screen.open(AllServiceProviderActivity.class, null);
		Screen.waitFor(activity, "精选服务商");
		assertTrue(Screen.texts(activity).contains("服务商大全"));
		assertTrue(Screen.texts(activity).contains("深圳星河网络营销有限公司"));
		assertTrue(Screen.texts(activity).contains("杭州云帆推广服务有限公司"));
		// A provider outside the featured set must not be listed.
		assertFalse(Screen.texts(activity).contains("上海青禾营销策划有限公司"));
	}

	@Test
	public void oneCategorysProvidersThenAnotherFromTheMenu() throws Exception {
		Bundle extras = new Bundle();
		// The category code is passed as a String extra, not an int.
		extras.putString("categoryCode", "1");
		final Activity activity = Screen.open(AllServiceProviderActivity.class, extras);
		Screen.waitFor(activity, "搜索推广");
		Screen.waitFor(activity, "杭州云帆推广服务有限公司");
		assertFalse(Screen.texts(activity).contains("上海青禾营销策划有限公司"));

		// This button opens the category menu, and `Screen.choose` picks an entry by its label.
		activity.findViewById(R.id.iv_right_only).performClick();
		Screen.choose("品牌营销");
		Screen.waitFor(activity, "上海青禾营销策划有限公司");
		assertTrue(Screen.texts(activity).contains("品牌营销"));
		// The first category's provider is gone, so choosing a category replaces the list rather
		// than adding to it.
		assertFalse(Screen.texts(activity).contains("杭州云帆推广服务有限公司"));
	}

	@Test
	public void providersThatSuitYouBestRatedFirstOpenTheirDetails() throws Exception {
		final ShowTypeSPListActivity activity = Screen.open(ShowTypeSPListActivity.class, null);
		Screen.waitFor(activity, "深圳星河网络营销有限公司");
		List<String> names = new ArrayList<String>();
		// Names are collected in adapter order, so comparing their indexes checks the rating
		// order.
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			names.add(activity.adapter.getItem(i).getSpName());
		}
		assertTrue(names.indexOf("深圳星河网络营销有限公司") < names.indexOf("北京博远数据科技有限公司"));

		// List positions count header views before adapter rows, hence the offset; `getChildAt`
		// needs that row to be laid out, which the tall screen qualifier allows.
		int position = names.indexOf("深圳星河网络营销有限公司") + activity.listView.getHeaderViewsCount();
		activity.listView.performItemClick(activity.listView.getChildAt(position), position, position);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceProviderDetailsActivity_.class.getName(), next.getComponent().getClassName());
		// The provider id travels as a String extra.
		assertEquals("2001", next.getStringExtra("spId"));
	}

	@Test
	public void aReusedRowDropsTheIndustriesOfTheProviderBefore() throws Exception {
		// 北京博远数据科技有限公司 lists no industries
		TestServer.get().getState().listWhere("providers", "spId", 2002).get(0).put("adeptBusiness", "");
		final ShowTypeSPListActivity activity = Screen.open(ShowTypeSPListActivity.class, null);
		Screen.waitFor(activity, "深圳星河网络营销有限公司");
		// -1 means not found; the loop sets each index from the provider with the matching spId.
		int withIndustries = -1;
		int without = -1;
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			int spId = activity.adapter.getItem(i).getSpId();
			withIndustries = spId == 2001 ? i : withIndustries;
			without = spId == 2002 ? i : without;
		}
		// A null convertView makes the adapter build a fresh row; provider 2001 fills it with
		// three industry views.
		View row = activity.adapter.getView(withIndustries, null, activity.listView);
		assertEquals(3, ((ViewGroup) row.findViewById(R.id.ll_interest)).getChildCount());
		// Passing the same row back as convertView for provider 2002, whose industries are empty,
		// gives 0 children, so the adapter clears `ll_interest` before filling it.
		row = activity.adapter.getView(without, row, activity.listView);
		assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_interest)).getChildCount());
	}

}

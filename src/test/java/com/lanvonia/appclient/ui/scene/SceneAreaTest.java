/*
 * Tests the scene page opened with a scene code and name: its product rows, four content tabs in a
 * tab bar held as the adapter's last header, and picking services for a need. ScreenDriver's reset
 * runs before each test and finish after it, while TestServer state is seeded or read directly. A
 * loaded tab list is kept, so a newly added article appears only after a pull-down refresh. The
 * provider count for product 101 is taken from server state to predict the screen's sum.
 */
package com.lanvonia.appclient.ui.scene;

import static com.lanvonia.appclient.ui.ScreenDriver.finish;
import static com.lanvonia.appclient.ui.ScreenDriver.drag;
import static com.lanvonia.appclient.ui.ScreenDriver.nextStarted;
import static com.lanvonia.appclient.ui.ScreenDriver.open;
import static com.lanvonia.appclient.ui.ScreenDriver.reset;
import static com.lanvonia.appclient.ui.ScreenDriver.rowTexts;
import static com.lanvonia.appclient.ui.ScreenDriver.settle;
import static com.lanvonia.appclient.ui.ScreenDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The scene page against the server stand-in: its cards, its four content tabs (services,
 * articles, providers, cases) with each list kept once loaded, and choosing services for a need.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneAreaTest {

	@Before
	public void setUp() {
		reset();
	}

	@After
	public void tearDown() {
		finish();
	}

	private static SceneAreaActivity_ openScene(String sceneCode, String sceneName) {
		// The screen reads sceneCode and sceneName from the intent; an empty code makes it show
		// its missing-code toast, as the second test checks.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneAreaActivity_.class);
		intent.putExtra("sceneCode", sceneCode);
		intent.putExtra("sceneName", sceneName);
		return open(intent);
	}

	private static List<String> rows(SceneAreaActivity_ scene) {
		return rowTexts(scene.sceneAdapter, scene.listView);
	}

	/** Taps the tab in the tab bar that heads the content rows. */
	private static void tapTab(SceneAreaActivity_ scene, String name) {
		// The tab bar is the header at the adapter's last position, built fresh with a null
		// convertView; its children are TextViews compared by label.
		ViewGroup tabBar = (ViewGroup) scene.sceneAdapter.getHeaderView(
				scene.sceneAdapter.getCount() - 1, null, scene.listView);
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			if (name.equals(((TextView) tabBar.getChildAt(i)).getText().toString())) {
				tabBar.getChildAt(i).performClick();
				return;
			}
		}
		// Fails the test outright when no tab has that label.
		throw new AssertionError("no tab " + name);
	}

	@Test
	public void fourTabsShowTheirListsAndKeepThemOnceLoaded() throws Exception {
		final SceneAreaActivity_ scene = openScene("startup", "开店起步");
		// showTypeList is checked for null alongside the rows so the later size assertion has a
		// list to read.
		TestServer.waitUntil(() -> scene.showTypeList != null && rows(scene).contains("推广账户托管"));
		assertEquals("开店起步", ((android.support.v7.widget.Toolbar) scene.findViewById(com.lanvonia.appclient.R.id.toolbar)).getTitle().toString());
		assertEquals(2, scene.showTypeList.size());
		assertTrue(rows(scene).containsAll(java.util.Arrays.asList("品牌全网推广", "口碑代运营")));
		// Only products of the startup scene appear, and product 102 is not among them.
		assertFalse(rows(scene).contains("关键词诊断优化"));

		tapTab(scene, "干货");
		TestServer.waitUntil(() -> rows(scene).contains("新店开业如何做好第一波推广"));
		assertFalse(rows(scene).contains("推广成本居高不下？先查这五项"));
		// The bottom bar for choosing services is hidden on the articles tab.
		assertEquals(View.GONE, scene.bottomLayout.getVisibility());

		tapTab(scene, "服务商");
		TestServer.waitUntil(() -> rows(scene).contains("星河数字营销"));
		tapTab(scene, "案例");
		TestServer.waitUntil(() -> rows(scene).contains("餐饮门店三个月客流翻倍"));

		// a new article on the server is not fetched when going back: the list was kept
		String title = "开店第一周做什么" + System.nanoTime();
		TestServer.get().getState().add("articles", JSON.parseObject("{\"id\":" + 399001
				+ ",\"title\":\"" + title + "\",\"articleUrl\":\"/h5/article/new\",\"sceneCodes\":[\"startup\"]}"));
		tapTab(scene, "干货");
		// Back on the articles tab the kept list shows at once; after 300 ms of settling the new
		// article is still absent, so no fetch was made.
		assertTrue(rows(scene).contains("新店开业如何做好第一波推广"));
		settle(300);
		assertFalse(rows(scene).contains(title));

		// pulling down fetches the tab again
		// (once the card banner at the top has come to rest)
		settle(1000);
		// Drags from near the top to near the bottom of the refresh layout, a pull down that
		// fetches the current tab again.
		drag(scene.refreshLayout, 10, scene.refreshLayout.getHeight() - 10);
		TestServer.waitUntil(() -> rows(scene).contains(title));
	}

	@Test
	public void chosenServicesCountTheirProvidersAndGoWithTheNeed() throws Exception {
		final SceneAreaActivity_ scene = openScene("startup", "开店起步");
		TestServer.waitUntil(() -> rows(scene).contains("推广账户托管"));

		scene.sceneDartText.performClick();
		// Asking for a need before any service is chosen only shows a toast.
		assertEquals("请先选择服务", toast());

		// Walks back from the last row to the SceneItem of product 101, passing over rows of other
		// types or products.
		int row = scene.sceneAdapter.getCount() - 1;
		while (!(scene.sceneAdapter.getItem(row) instanceof com.lanvonia.appclient.ui.scene.model.SceneItem)
				|| ((com.lanvonia.appclient.ui.scene.model.SceneItem) scene.sceneAdapter.getItem(row)).getProdId() != 101) {
			row--;
		}
		View product = scene.sceneAdapter.getView(row, null, scene.listView);
		List<String> before = com.lanvonia.appclient.ui.ScreenDriver.texts(product);
		assertTrue(before.contains("选择"));
		// Tapping 选择 marks the service chosen: the sum shows 1项 and the row draws as 已选.
		findText((ViewGroup) product, "选择").performClick();
		assertEquals("1项", scene.selectSumText.getText().toString());
		int offering = 0;
		// Counts providers whose productIds include 101, skipping those without the field, so the
		// expected 家服务商 sum follows whatever the server holds.
		for (JSONObject provider : TestServer.get().getState().list("providers")) {
			if (provider.getJSONArray("productIds") != null && provider.getJSONArray("productIds").contains(101)) {
				offering++;
			}
		}
		final String expected = offering + "家服务商";
		TestServer.waitUntil(() -> expected.equals(scene.providerSumText.getText().toString()));
		assertTrue(com.lanvonia.appclient.ui.ScreenDriver.texts(scene.sceneAdapter.getView(row, null, scene.listView))
				.contains("已选"));

		scene.sceneDartText.performClick();
		// The need screen is started with the scene code as activityCode and the chosen product's
		// id.
		Intent need = nextStarted();
		assertEquals(ReleaseNeedActivity_.class.getName(), need.getComponent().getClassName());
		assertEquals("startup", need.getStringExtra("activityCode"));
		assertEquals(101, need.getIntExtra("prodId", 0));

		// a page opened without its scene code says so
		openScene("", "无场景");
		TestServer.waitUntil(() -> "缺少场景编码".equals(toast()));
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given one, checking each
	 * child before its descendants; returns null when nothing matches.
	 */
	private static View findText(ViewGroup root, String text) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = findText((ViewGroup) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

/*
 * Drives the market tab of MainActivity_ under Robolectric against TestServer's shared ApiState.
 * openMarket starts the activity on tab 0 and blocks until the category rows, the banner list and
 * the 热门服务 heading have all arrived. Each test then reads rows through rows or productCount and
 * taps the real views. Screens opened by a tap are taken with nextStarted. Banners that first ask
 * the server for a status are awaited with shadowStarted, which only peeks, so the intent is still
 * queued for nextStarted. Tests that need special records seed ApiState before logging in or
 * opening the tab, and each test runs between ScreenDriver's reset and finish.
 */
package com.lanvonia.appclient.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.MainActivity_;
import com.lanvonia.appclient.ui.market.adapter.MarketAdapter;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.market.model.CategoryNodeResponse;
import com.lanvonia.appclient.ui.product.CateProductProviderListActivity_;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseFailedActivity_;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationFailedActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIndexActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIngActivity_;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.stubserver.ApiState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lanvonia.appclient.ui.ScreenDriver.addUser;
import static com.lanvonia.appclient.ui.ScreenDriver.finish;
import static com.lanvonia.appclient.ui.ScreenDriver.drag;
import static com.lanvonia.appclient.ui.ScreenDriver.login;
import static com.lanvonia.appclient.ui.ScreenDriver.nextStarted;
import static com.lanvonia.appclient.ui.ScreenDriver.open;
import static com.lanvonia.appclient.ui.ScreenDriver.reset;
import static com.lanvonia.appclient.ui.ScreenDriver.rowTexts;
import static com.lanvonia.appclient.ui.ScreenDriver.settle;

/**
 * The market tab (MarketFragment in MainActivity_, tab 0) against the server stand-in: banners,
 * category groups, hot and normal products, the banners that check the examination and analysis
 * status, and pulling the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

	@Before
	public void setUp() {
		reset();
	}

	@After
	public void tearDown() {
		finish();
	}

	/**
	 * Returns the market fragment once its first loads have all landed, so no test sees a
	 * half-filled list or a null promotions field.
	 */
	private static MarketFragment openMarket() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class);
		intent.putExtra("main_tab_position", 0);
		MainActivity_ main = open(intent);
		// Index 0 is taken as the market fragment because tab position 0 was requested; if any
		// other fragment sat first, the cast would throw ClassCastException.
		final MarketFragment market = (MarketFragment) main.getSupportFragmentManager().getFragments().get(0);
		TestServer.waitUntil(() -> market.categoryAdapter.getCount() > 0 && market.promotions != null
				&& rows(market).contains("热门服务"));
		return market;
	}

	/**
	 * Builds each adapter row for the pull-refresh ListView and collects its texts, so assertions
	 * check what the list would show rather than the model objects.
	 */
	private static List<String> rows(MarketFragment market) {
		ListView list = market.pullRefreshList.getRefreshableView();
		return rowTexts(market.categoryAdapter, list);
	}

	/** Taps the banner as its page in the banner pager shows it. */
	private static void tapBanner(MarketFragment market, int linkType) {
		// Only the first banner with a matching link type is tapped. If none matches, the test
		// fails with a named error instead of passing without a click.
		for (int i = 0; i < market.promotions.size(); i++) {
			if (market.promotions.get(i).getLinkType() == linkType) {
				// The page comes from the adapter's own instantiateItem for position i, so its
				// click listener is the one the pager would attach.
				View page = (View) market.promotionAdapter.instantiateItem(market.promotionPager, i);
				page.performClick();
				return;
			}
		}
		throw new AssertionError("no banner of link type " + linkType);
	}

	@Test
	public void marketShowsBannersCategoriesAndProductsAndOpensThem() throws Exception {
		MarketFragment market = openMarket();

		int banners = TestServer.get().getState().list("banners").size();
		// The dots follow the real banner count, while the pager adapter reports 1000 pages
		// however many banners the server holds.
		assertEquals(banners, market.promotions.size());
		assertEquals(banners, market.dotContainer.getChildCount());
		assertEquals(1000, market.promotionAdapter.getCount());

		List<String> rows = rows(market);
		// The rows include a group, its sub-category, products and their button labels; the full
		// list is printed if the first check fails.
		assertTrue(rows.toString(), rows.contains("搜索推广"));
		assertTrue(rows.contains("账户托管"));
		assertTrue(rows.contains("专业团队代运营推广账户"));
		assertTrue(rows.contains("立即咨询"));
		assertTrue(rows.contains("省心托管"));
		assertTrue(rows.contains("关键词诊断优化"));

		// the hot product's button asks for a need about that product
		ListView list = market.pullRefreshList.getRefreshableView();
		// Searches backward from the last row to the nearest hot-product row; openMarket already
		// waited for the hot section, so at least one such row is expected.
		int hot = market.categoryAdapter.getCount() - 1;
		while (market.categoryAdapter.getItemViewType(hot) != MarketAdapter.TYPE_HOT_PRODUCT) {
			hot--;
		}
		// A null convertView makes getView inflate a fresh row, so the button clicked carries the
		// adapter's own listener.
		market.categoryAdapter.getView(hot, null, list).findViewById(
				com.lanvonia.appclient.R.id.fbtn_hot).performClick();
		Intent need = nextStarted();
		assertEquals(ReleaseNeedActivity_.class.getName(), need.getComponent().getClassName());
		// getIntExtra's default of 0 means a missing extra fails the check instead of matching 101
		// by chance.
		assertEquals(101, need.getIntExtra("prodId", 0));

		// a sub-category opens its products and providers
		View group = market.categoryAdapter.getView(0, null, list);
		((android.view.ViewGroup) group.findViewById(com.lanvonia.appclient.R.id.ll_second_category))
				.getChildAt(0).performClick();
		Intent category = nextStarted();
		assertEquals(CateProductProviderListActivity_.class.getName(), category.getComponent().getClassName());
		// The category travels as a Parcelable, so the name is read back from the unparcelled
		// object.
		assertEquals("账户托管", ((Category) category.getParcelableExtra("category")).getName());

		// a banner opens its screen
		tapBanner(market, 8);
		// The banner of link type 8 is read at once, with no wait, so it is expected to start its
		// screen without a server round trip.
		assertEquals(ReleaseNeedActivity_.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void examinationAndAnalysisBannersOpenTheScreenOfTheUsersStatus() throws Exception {
		// Logging in before the tab opens makes the status banners query the demo account's
		// records.
		login("demo", "demo1234");
		MarketFragment market = openMarket();

		// demo's last examination was yesterday: a new one can start
		tapBanner(market, 4);
		// The banner asks the server for the status before starting a screen, so the test first
		// waits on a peek and only then consumes the intent.
		TestServer.waitUntil(() -> shadowStarted() != null);
		assertEquals(ExaminationIndexActivity_.class.getName(), nextStarted().getComponent().getClassName());

		// demo's peer analysis has its report
		tapBanner(market, 3);
		TestServer.waitUntil(() -> shadowStarted() != null);
		assertEquals(AnalyseReportActivity_.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void failedExaminationOrAnalysisOpensTheFailureScreenWithItsReason() throws Exception {
		// System.nanoTime makes the user name unique, so it cannot clash with users already held
		// in the shared ApiState.
		JSONObject user = addUser("mkt-fail-" + System.nanoTime(), "baidu-fail");
		ApiState state = TestServer.get().getState();
		// The examination is stamped with the current time, so it falls on today. Its failure
		// screen shows a fixed message, while the analysis failure passes the server's errorInfo
		// through unchanged.
		state.add("examinations", JSON.parseObject("{\"userId\":\"" + user.getString("userId")
				+ "\",\"state\":\"finished\",\"befscore\":0,\"befpedate\":" + System.currentTimeMillis() + "}"));
		state.add("analyses", JSON.parseObject("{\"userId\":\"" + user.getString("userId")
				+ "\",\"status\":7,\"promptType\":0,\"errorInfo\":\"账户数据不足，无法分析\"}"));
		login(user.getString("userName"), "pw123456");
		MarketFragment market = openMarket();

		tapBanner(market, 4);
		TestServer.waitUntil(() -> shadowStarted() != null);
		Intent examination = nextStarted();
		assertEquals(ExaminationFailedActivity_.class.getName(), examination.getComponent().getClassName());
		assertEquals("非常抱歉，您的账户今天体检失败，请明天再试", examination.getStringExtra("error"));

		tapBanner(market, 3);
		TestServer.waitUntil(() -> shadowStarted() != null);
		Intent analysis = nextStarted();
		assertEquals(AnalyseFailedActivity_.class.getName(), analysis.getComponent().getClassName());
		assertEquals("账户数据不足，无法分析", analysis.getStringExtra("error"));
	}

	@Test
	public void examinationBannerWhileTheExaminationRunsOpensItsProgressAndStartsTheService() throws Exception {
		JSONObject user = addUser("mkt-heing-" + System.nanoTime(), "baidu-heing");
		// An examination in the heing state for this user, stamped now, makes the banner take its
		// in-progress branch.
		TestServer.get().getState().add("examinations", JSON.parseObject("{\"userId\":\"" + user.getString("userId")
				+ "\",\"state\":\"heing\",\"befscore\":0,\"befpedate\":" + System.currentTimeMillis() + "}"));
		login(user.getString("userName"), "pw123456");
		MarketFragment market = openMarket();

		tapBanner(market, 4);
		TestServer.waitUntil(() -> shadowStarted() != null);
		assertEquals(ExaminationIngActivity_.class.getName(), nextStarted().getComponent().getClassName());
		// Besides the progress screen, the banner starts a service by action and sets the app's
		// own package, which limits the intent to this app.
		Intent service = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.lanvonia.appclient.service.ExaminationService", service.getAction());
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), service.getPackage());
	}

	@Test
	public void productsShowWhenThereAreNoCategories() {
		// Builds the adapter by hand with an empty category list, to show the hot heading and the
		// product row still appear without any category rows.
		CategoryProductListResponse product = new CategoryProductListResponse();
		product.setName("省心托管");
		MarketAdapter adapter = new MarketAdapter();
		adapter.setCategories(new ArrayList<CategoryNodeResponse>());
		adapter.setProducts(Collections.singletonList(product));
		List<String> rows = rowTexts(adapter, new ListView(RuntimeEnvironment.getApplication()));
		assertTrue(rows.toString(), rows.contains("热门服务") && rows.contains("省心托管"));
	}

	@Test
	public void pullingDownReloadsTheMarketAndPullingUpAddsTheNextProducts() throws Exception {
		// A unique trade id keeps these products and the later group apart from any earlier test's
		// data.
		String trade = "mkt-trade-" + System.nanoTime();
		ApiState state = TestServer.get().getState();
		// Adds eight products, ids 990001 to 990008, tagged with the trade. The assertions expect
		// a first page of 10 product rows and 12 once the next page has loaded.
		for (int i = 1; i <= 8; i++) {
			state.add("products", JSON.parseObject("{\"productId\":" + (990000 + i)
					+ ",\"prodCategoryId\":11,\"name\":\"行业服务" + i + "\",\"code\":\"T00" + i
					+ "\",\"isHot\":0,\"tradeIds\":[\"" + trade + "\"]}"));
		}
		// The trade is stored as business_code before the tab opens, so the market's requests are
		// made for this trade.
		PrefsManager.getInstance().putString("business_code", trade);
		MarketFragment market = openMarket();
		assertEquals(10, productCount(market));
		// The trade's group is absent at first; it is only added to the server below.
		assertFalse(rows(market).contains("行业专区"));

		// a group added for the trade shows after pulling down
		state.add("categoryGroups", JSON.parseObject("{\"tradeIds\":[\"" + trade + "\"],\"catInfo\":"
				+ "{\"prodCategoryId\":99,\"name\":\"行业专区\",\"viewType\":1,\"code\":\"C990\"},"
				+ "\"subCatList\":[{\"prodCategoryId\":991,\"name\":\"行业推广\",\"viewType\":1,\"code\":\"S991\"}]}"));
		// the banner pager has scrolled to its first page before the finger comes down
		settle(1000);
		int height = market.pullRefreshList.getHeight();
		// Dragging from y=10 to y=height-10 is a downward pull across nearly the whole list
		// height.
		drag(market.pullRefreshList, 10, height - 10);
		TestServer.waitUntil(() -> rows(market).contains("行业专区"));

		// pulling up at the last product adds the products after the first ten
		ListView list = market.pullRefreshList.getRefreshableView();
		// Selecting the second-to-last row scrolls the list to its end, so the upward drag after
		// settle starts loading more rows rather than scrolling.
		list.setSelection(list.getCount() - 2);
		settle(100);
		drag(market.pullRefreshList, height - 10, 10);
		// 12 is reached only when the next page's products are appended to the first ten.
		TestServer.waitUntil(() -> productCount(market) == 12);
	}

	/**
	 * Counts only hot and normal product rows, so headings, groups and sub-category rows never
	 * change the total.
	 */
	private static int productCount(MarketFragment market) {
		int count = 0;
		for (int i = 0; i < market.categoryAdapter.getCount(); i++) {
			int type = market.categoryAdapter.getItemViewType(i);
			if (type == MarketAdapter.TYPE_HOT_PRODUCT || type == MarketAdapter.TYPE_NORMAL_PRODUCT) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Peeks at the next started activity without consuming it, so a wait on it leaves the intent
	 * for nextStarted.
	 */
	private static Intent shadowStarted() {
		return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}
}

/*
 * Checks the account data screens by asking the server for the same figures the screens request,
 * through BaiduUser.get with the same ApiUrls and type values, and waiting with Ui.until until the
 * views show them. Expected numbers pass through the app's NumberFormatter, so the comparison uses
 * the screen's own formatting rather than raw values. Chart content is read from LineView's
 * private series list by reflection and compared with each point's price from the server, series
 * by series and in order. Each test logs in its own kind of user before building a screen, since a
 * screen built after a clear shows the logged-out prompt.
 */
package com.lanvonia.appclient.ui.tool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity_;
import com.lanvonia.appclient.ui.login.LoginActivity_;
import com.lanvonia.appclient.ui.tool.BaiduUser;
import com.lanvonia.appclient.ui.tool.Ui;
import com.lanvonia.appclient.ui.tool.account.model.LineChartData;
import com.lanvonia.appclient.ui.tool.account.views.LineView;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The account data screens against the server stand-in: the account screen with its trend tabs,
 * the index overview with its periods, labels and full-screen chart, one metric's overview, and
 * the page that explains how to get conversion data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {

	@Before
	public void startServer() {
		TestServer.get();
	}

	/**
	 * LineView keeps its series private, so ReflectionHelpers reads the field by name; the
	 * result's generic type is taken from this method's return type.
	 */
	private static List<LineChartData> series(LineView chart) {
		return ReflectionHelpers.getField(chart, "series");
	}

	/**
	 * Collects each point's price as a Double, in order; List equals then compares element by
	 * element, whatever List class the chart uses.
	 */
	private static List<Double> prices(JSONArray points) {
		List<Double> prices = new ArrayList<Double>();
		for (int i = 0; i < points.size(); i++) {
			prices.add(points.getJSONObject(i).getDouble("price"));
		}
		return prices;
	}

	/** True when the chart draws exactly these series, in this order. */
	private static boolean draws(LineView chart, JSONArray... points) {
		List<LineChartData> series = series(chart);
		// A different number of series fails at once: for example, an account in service draws two
		// series, before and during, where the other draws one.
		if (series.size() != points.length) {
			return false;
		}
		for (int i = 0; i < points.length; i++) {
			// Double.equals compares exact values, so the chart must hold the server's prices
			// without rounding.
			if (!series.get(i).getmLinePoint().equals(prices(points[i]))) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void accountScreenShowsYesterdayAndEachTabsTrend() throws Exception {
		BaiduUser.login(false);
		final AccountActivity_ activity = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		// The type 1 overview gives the expected click counts for yesterday and the day before
		// (yesCN and befYesCN).
		JSONObject summary = BaiduUser.get(ApiUrls.ACCOUNT_OVERVIEW, "type", 1);
		final String clicks = NumberFormatter.formatInt(summary.getIntValue("yesCN"));
		final JSONArray ctrTrend = BaiduUser.get(ApiUrls.ACCOUNT_TRAFFIC, "type", 0).getJSONArray("afterService");
		// The clicks value and the first tab's trend come from separate requests, so the wait
		// needs both before anything is asserted.
		Ui.until(() -> clicks.equals(Ui.text(activity.overviewItem2, R.id.value))
				&& draws(activity.indexChartView, ctrTrend));
		assertEquals("点击量", Ui.text(activity.overviewItem2, R.id.title));
		assertEquals("昨日", Ui.text(activity.overviewItem2, R.id.subTitle));
		assertEquals(NumberFormatter.formatInt(summary.getIntValue("befYesCN")), Ui.text(activity.overviewItem2, R.id.subValue));
		// INVISIBLE rather than GONE: a bound user does not see the bind prompt, but the space it
		// takes is kept.
		assertEquals(View.INVISIBLE, activity.bindBaiduPromptLayout.getVisibility());

		// 消费 is the third tab: its trend is the consumption of the last seven days
		activity.accountTabLayout.getTabAt(2).select();
		// The third tab is matched by the type 2 traffic request, whose afterService points the
		// chart must switch to.
		final JSONArray consumeTrend = BaiduUser.get(ApiUrls.ACCOUNT_TRAFFIC, "type", 2).getJSONArray("afterService");
		Ui.until(() -> draws(activity.indexChartView, consumeTrend));
		assertEquals(View.VISIBLE, activity.indexChartView.getVisibility());

		// a tap on an overview item opens the index overview
		activity.overviewItem2.findViewById(R.id.rl_overview).performClick();
		assertEquals(IndexOverviewActivity_.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAccountBoundInTheAppFillsTheAccountScreen() throws Exception {
		BaiduUser.loginUnbound();
		// The binding screen is driven the way a user would drive it, so the account is bound
		// through the app's own request before the account screen is built.
		final BoundBaiduAccountActivity_ bind = Robolectric.buildActivity(BoundBaiduAccountActivity_.class).setup().get();
		((EditText) bind.findViewById(R.id.et_baidu_account)).setText("zs_edu_bj");
		((EditText) bind.findViewById(R.id.et_baidu_account_password)).setText("bd778899");
		bind.findViewById(R.id.btn_baidu_account).performClick();
		// The wait ends once the binding screen finishes itself; only then is the account screen
		// built, so it sees the bound account.
		Ui.until(() -> bind.isFinishing());

		final AccountActivity_ activity = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		final String clicks = NumberFormatter.formatInt(BaiduUser.get(ApiUrls.ACCOUNT_OVERVIEW, "type", 1).getIntValue("yesCN"));
		final JSONArray ctrTrend = BaiduUser.get(ApiUrls.ACCOUNT_TRAFFIC, "type", 0).getJSONArray("afterService");
		Ui.until(() -> clicks.equals(Ui.text(activity.overviewItem2, R.id.value))
				&& draws(activity.indexChartView, ctrTrend));
		assertEquals(View.INVISIBLE, activity.bindBaiduPromptLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.indexChartView.getVisibility());
	}

	@Test
	public void servingAccountComparesWithBeforeTheService() throws Exception {
		// login(true) gives an account in service, whose trend carries both a beforeService and an
		// afterService array.
		BaiduUser.login(true);
		final AccountActivity_ activity = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		JSONObject summary = BaiduUser.get(ApiUrls.ACCOUNT_OVERVIEW, "type", 1);
		JSONObject trend = BaiduUser.get(ApiUrls.ACCOUNT_TRAFFIC, "type", 0);
		final JSONArray after = trend.getJSONArray("afterService");
		final JSONArray before = trend.getJSONArray("beforeService");
		final String befService = NumberFormatter.formatInt(summary.getIntValue("befServiceCN"));
		// The chart must draw the before series first and the in-service series second, which the
		// titles below confirm.
		Ui.until(() -> befService.equals(Ui.text(activity.overviewItem2, R.id.subValue))
				&& draws(activity.indexChartView, before, after));
		assertEquals("服务前", Ui.text(activity.overviewItem2, R.id.subTitle));
		assertEquals("服务前", series(activity.indexChartView).get(0).getmTitle());
		assertEquals("服务中", series(activity.indexChartView).get(1).getmTitle());
	}

	@Test
	public void indexOverviewPeriodsShowTheirLabelsFiguresAndChart() throws Exception {
		BaiduUser.login(false);
		final IndexOverviewActivity_ activity = Robolectric.buildActivity(IndexOverviewActivity_.class, new Intent()).setup().get();
		JSONObject settings = BaiduUser.get(ApiUrls.OVERVIEW_CUSTOMER_SETTING_URL);
		// The customer setting's first column is cn, which is why the first grid cell is expected
		// to show clicks.
		final String firstCol = settings.getJSONArray("cols").getString(0);
		assertEquals("cn", firstCol);
		final JSONObject today = BaiduUser.get(ApiUrls.OVERVIEW_TRAFFIC_URL, "type", 1);
		// Waits for the grid, today's click figure in its first cell and the three notices
		// together, since these arrive separately.
		Ui.until(() -> activity.trafficGridView.getChildCount() > 0
				&& NumberFormatter.getTrafficValue(today.getIntValue("yesCN")).equals(
						Ui.text(activity.trafficGridView.getChildAt(0), R.id.traffic_value))
				&& activity.notices.size() == 3);
		View cell = activity.trafficGridView.getChildAt(0);
		assertEquals("今日点击", Ui.text(cell, R.id.yes_info));
		assertEquals("昨日点击", Ui.text(cell, R.id.tv_before_info));
		assertEquals(NumberFormatter.getTrafficValue(today.getIntValue("befYesCN")), Ui.text(cell, R.id.bef_yes_info_value));
		assertEquals("七日平均点击价格", activity.chartTitleView.getText().toString());
		// Five tips, one for each period that the filter lists.
		assertEquals(5, activity.typeTips.length);

		// the filter lists the five periods; 周环比 compares last week with the week before
		((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_account_filter, 0);
		// The popup is not kept in a field the test can reach, so the application shadow gives the
		// latest popup shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView periods = (ListView) popup.getContentView().findViewById(R.id.pop_listView);
		assertEquals(5, periods.getAdapter().getCount());
		assertEquals("周环比", periods.getAdapter().getItem(3));
		// Item 3 is 周环比. Its figures come from traffic type 4, and its chart comes from
		// CPC_RATIO_WEEK_URL.
		shadowOf(periods).performItemClick(3);
		final JSONObject lastWeek = BaiduUser.get(ApiUrls.OVERVIEW_TRAFFIC_URL, "type", 4);
		final JSONObject weeks = BaiduUser.get(ApiUrls.CPC_RATIO_WEEK_URL);
		Ui.until(() -> NumberFormatter.getTrafficValue(lastWeek.getIntValue("yesCN")).equals(
				Ui.text(activity.trafficGridView.getChildAt(0), R.id.traffic_value))
				&& draws(activity.chartView, weeks.getJSONArray("beforeService"), weeks.getJSONArray("afterService")));
		cell = activity.trafficGridView.getChildAt(0);
		assertEquals("上周点击", Ui.text(cell, R.id.yes_info));
		assertEquals("上上周点击", Ui.text(cell, R.id.tv_before_info));
		assertEquals(NumberFormatter.getTrafficValue(lastWeek.getIntValue("befYesCN")), Ui.text(cell, R.id.bef_yes_info_value));
		assertEquals("周环比平均点击价格", activity.chartTitleView.getText().toString());
		assertEquals("上上周", series(activity.chartView).get(0).getmTitle());
		// Choosing a period also dismisses the popup.
		assertTrue(!popup.isShowing());

		// the full-screen chart shows the same period's chart
		activity.chartButton.performClick();
		Intent full = shadowOf(activity).getNextStartedActivity();
		// The full-screen chart receives the period as chart_type 4, the same value as the type 4
		// traffic request above.
		assertEquals(4, full.getIntExtra("chart_type", 0));
		// The recorded intent is used to build the chart screen, so it opens with exactly the
		// extras the button sent.
		final HorizontalChartView_ chart = Robolectric.buildActivity(HorizontalChartView_.class, full).setup().get();
		Ui.until(() -> draws(chart.chartView, weeks.getJSONArray("beforeService"), weeks.getJSONArray("afterService")));
		assertEquals("周环比平均点击价格", chart.titleView.getText().toString());

		// a traffic cell opens that metric's overview
		shadowOf(activity.trafficGridView).performItemClick(0);
		// The cell passes on the column code cn from the customer setting, not its displayed
		// label.
		assertEquals("cn", shadowOf(activity).getNextStartedActivity().getStringExtra("traffic_col"));
	}

	@Test
	public void metricOverviewShowsItsCellsSavingAndDayRecordsPageByPage() throws Exception {
		BaiduUser.login(true);
		// traffic_col consume selects the consumption metric, so the screen's title is 消费概览.
		Intent intent = new Intent().putExtra("traffic_col", "consume");
		final OverviewActivity_ activity = Robolectric.buildActivity(OverviewActivity_.class, intent).setup().get();
		final JSONArray main = BaiduUser.get(ApiUrls.OVERVIEW_MAIN_URL, "type", 7).getJSONArray("datas");
		JSONObject saving = BaiduUser.get(ApiUrls.SAVE_MONEY_URL, "type", 7);
		final ListAdapter records = activity.pullRefreshListView.getRefreshableView().getAdapter();
		// The wait needs both grid cells, the saving text and the first page finished, with
		// beginIndex moved to PAGE_SIZE, so the next page request starts only after the first one
		// has ended.
		Ui.until(() -> activity.overviewGridView.getChildCount() == 2
				&& main.getString(1).equals(Ui.text(activity.overviewGridView.getChildAt(1), R.id.tv_overGridNum))
				&& activity.saveMoneyText.getVisibility() == View.VISIBLE && !activity.pullRefreshing
				&& activity.beginIndex == OverviewActivity.PAGE_SIZE);
		assertEquals("消费概览", Ui.title(activity));
		assertEquals("昨日消费概览", Ui.text(activity.overviewGridView.getChildAt(0), R.id.tv_overGridInfo));
		assertEquals(main.getString(0), Ui.text(activity.overviewGridView.getChildAt(0), R.id.tv_overGridNum));
		assertEquals("近一周消费概览", Ui.text(activity.overviewGridView.getChildAt(1), R.id.tv_overGridInfo));
		assertEquals("已为您服务" + saving.getString("serviceDay") + "天，累计节省"
				+ NumberFormatter.formateDouble(saving.getDoubleValue("saveMoney")) + "元",
				activity.saveMoneyText.getText().toString());
		// The count includes whatever rows the adapter adds besides the records; the second page
		// is measured from it.
		final int firstPage = records.getCount();

		// the end of the list asks for the next ten days
		new OverviewLastItemListener(activity).onLastItemVisible();
		// Calling the listener directly stands in for scrolling to the last row; the adapter then
		// grows by PAGE_SIZE records.
		Ui.until(() -> !activity.pullRefreshing && records.getCount() == firstPage + OverviewActivity.PAGE_SIZE);
		// beginIndex grows by PAGE_SIZE per page, so after two pages it is twice PAGE_SIZE: 20
		// with ten days a page.
		assertEquals(2 * OverviewActivity.PAGE_SIZE, activity.beginIndex);
		// Begin 10 and end 10 ask for the single record at index 10, the first record of the
		// second page.
		JSONObject tenthDay = BaiduUser.get(ApiUrls.OVERVIEW_RECORDS_URL, "type", 7, "begin", 10, "end", 10)
				.getJSONArray("datas").getJSONObject(0);
		ListView list = activity.pullRefreshListView.getRefreshableView();
		// Header rows come first in the adapter, so the first row of the second page sits at the
		// header count plus PAGE_SIZE.
		View tenthRow = records.getView(list.getHeaderViewsCount() + OverviewActivity.PAGE_SIZE, null, list);
		assertEquals(NumberFormatter.formateDouble(tenthDay.getDoubleValue("data")) + "元", Ui.text(tenthRow, R.id.tv_num));
	}

	@Test
	public void zeroConversionRateLeadsToTheConversionDataHelpPage() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		// The server's first account profile is changed before the screen is built, so the very
		// first load already sees tf as 0.
		user.list("accountProfiles").get(0).put("tf", 0);
		final AccountActivity_ activity = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		// tv_commit on item 1 is hidden while lastAccountLayout is GONE; the wait treats both
		// together as the loaded state.
		Ui.until(() -> activity.overviewItem1.findViewById(R.id.tv_commit).isShown() == false
				&& activity.lastAccountLayout.getVisibility() == View.GONE);
		// Item 6 shows its tv_commit action in place of a value, and item 7 is not shown at all.
		assertTrue(activity.overviewItem6.findViewById(R.id.tv_commit).isShown());
		assertTrue(!activity.overviewItem7.isShown());
		assertTrue(!activity.overviewItem6.findViewById(R.id.value).isShown());

		// A tap on item 6 leads to AccountBrowserActivity_, which is then built from that same
		// intent.
		activity.overviewItem6.findViewById(R.id.rl_overview).performClick();
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(AccountBrowserActivity_.class.getName(), help.getComponent().getClassName());
		AccountBrowserActivity_ browser = Robolectric.buildActivity(AccountBrowserActivity_.class, help).setup().get();
		assertEquals("获取百度转化数据", Ui.title(browser));
		// The browser screen loads a URL whose path includes /roiHelp/.
		assertTrue(shadowOf(browser.webView).getLastLoadedUrl().contains("/roiHelp/"));
	}

	@Test
	public void withoutBaiduAccountTheScreensAskToBindAndReportTheFailedCharts() throws Exception {
		// logged out: the prompt asks to log in and bind, and its button opens the login screen
		PreferenceHelper.getInstance().clearAllData();
		// After all stored preferences are cleared, the screen is built logged out, so the prompt
		// is visible and its button reads 登录并绑定.
		AccountActivity_ loggedOut = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		assertEquals(View.VISIBLE, loggedOut.bindBaiduPromptLayout.getVisibility());
		assertEquals("登录并绑定", loggedOut.bindBaiduButton.getText().toString());
		loggedOut.bindBaiduButton.performClick();
		Intent login = shadowOf(loggedOut).getNextStartedActivity();
		assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
		// The login intent carries loginRequestType 2; if the extra were missing, it would read as
		// 0 and the test would fail.
		assertEquals(2, login.getIntExtra("loginRequestType", 0));

		// logged in without a Baidu account: bind now opens the binding screen
		BaiduUser.loginUnbound();
		AccountActivity_ unbound = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		assertEquals("立即绑定", unbound.bindBaiduButton.getText().toString());
		unbound.bindBaiduButton.performClick();
		assertEquals(BoundBaiduAccountActivity_.class.getName(),
				shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());
		unbound.closeBindPromptView.performClick();
		// Closing the prompt makes it INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, unbound.bindBaiduPromptLayout.getVisibility());

		// a Baidu name the server holds no account for: the trend and the overview chart fail
		BaiduUser.login(false, false);
		// login(false, false) logs in a Baidu name the server has no account for, so the trend
		// request fails and shows a toast.
		final AccountActivity_ noData = Robolectric.buildActivity(AccountActivity_.class, new Intent()).setup().get();
		Ui.until(() -> "获取折线图数据失败".equals(Ui.toast()));
		// After that failure, the chart is GONE rather than drawn empty.
		assertEquals(View.GONE, noData.indexChartView.getVisibility());
		final IndexOverviewActivity_ overview = Robolectric.buildActivity(IndexOverviewActivity_.class, new Intent()).setup().get();
		// The index overview's chart request fails too; the screen then shows its refresh button
		// and hides the full-screen chart button.
		Ui.until(() -> overview.chartRefreshButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, overview.chartButton.getVisibility());
	}
}

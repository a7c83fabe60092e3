/*
 * Drives the peer keyword analysis screens under Robolectric against TestServer, checking both
 * what each screen shows and what the server state records. Each test logs in through BaiduUser,
 * opens a screen with open, acts on its views, then follows the started intent with next into the
 * following screen, so the tests walk the screens in the app's own order. Background work is
 * waited out with Ui.until or by idling the main looper, because the polling screens only advance
 * when the looper's clock moves. Server-side effects are read back through BaiduUser.list or the
 * lists in TestServer's state.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.tool.BaiduUser;
import com.lanvonia.appclient.ui.tool.Ui;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Peer keyword analysis against the server stand-in: the run from the chosen area through its
 * steps to the report or the failure screen, the report with its chart and keyword lists, all
 * repeated words, and hot keywords picked and added to a unit of a plan or handed to the analyst.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyseTest {

	/**
	 * Runs before every test so TestServer is up before any screen sends its first request; the
	 * returned instance is not kept.
	 */
	@Before
	public void startServer() {
		TestServer.get();
	}

	/** Steps the analysing screen shows as done. */
	private static int doneSteps(AnalyseIngActivity activity) {
		// Counts the step rows whose done icon is visible; only rows the ListView currently has as
		// children are seen, so the count covers laid-out steps only.
		int done = 0;
		for (int i = 0; i < activity.analysingListView.getChildCount(); i++) {
			if (activity.analysingListView.getChildAt(i).findViewById(R.id.iv_exIngImage).getVisibility() == View.VISIBLE) {
				done++;
			}
		}
		return done;
	}

	/**
	 * setup takes the activity through create, start and resume and makes it visible, so its views
	 * are bound before a test touches them.
	 */
	private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent next(android.app.Activity activity, Class<?> expected) {
		// getNextStartedActivity pops the oldest intent the activity started, so each started
		// screen can be checked once and then opened from the returned intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void analysisOfTheChosenAreaPollsItsStepsUntilTheReport() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final AnalyseIndexActivity_ index = open(AnalyseIndexActivity_.class, new Intent());
		// The first area's name becomes the label once the area list arrives, so the picker is
		// only opened after this wait.
		Ui.until(() -> "北京".equals(index.industryExpandText.getText().toString()));

		index.industryExpandText.performClick();
		// The area picker is a popup window, and the latest one the application shows holds the
		// list.
		ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_listView);
		// Four areas are offered; clicking item 1 picks the second one, and its name replaces the
		// label.
		assertEquals(4, areas.getAdapter().getCount());
		shadowOf(areas).performItemClick(1);
		assertEquals("天津", index.industryExpandText.getText().toString());
		index.industryIndexButton.performClick();
		// Starting the analysis closes the start screen, which then has the analysing screen as
		// its started intent.
		assertTrue(index.isFinishing());

		final AnalyseIngActivity_ analysing = open(AnalyseIngActivity_.class, next(index, AnalyseIngActivity_.class));
		// The first step shows as done as soon as the run starts, together with the estimated-time
		// text.
		Ui.until(() -> doneSteps(analysing) == 1);
		assertEquals("首次分析约1-4分钟", analysing.analysingText.getText().toString());
		// Each further step needs the main looper's clock moved by 10 seconds, so the screen polls
		// on a timer: four intervals bring the done count from 1 to 5, and a fifth interval lets
		// the screen finish and open the report.
		for (int step = 2; step <= 5; step++) {
			final int expected = step;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			Ui.until(() -> doneSteps(analysing) == expected);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Ui.until(() -> analysing.isFinishing());
		next(analysing, AnalyseReportActivity_.class);
		// The server's last analysis record is the run just made; it carries the picked area and
		// the final status value the test expects.
		List<JSONObject> runs = user.list("analyses");
		assertEquals("天津", runs.get(runs.size() - 1).getString("region"));
		assertEquals(6, runs.get(runs.size() - 1).getIntValue("status"));
	}

	@Test
	public void analysisFailuresShowTheirReason() throws Exception {
		// the server has no site of the account: the run fails at once with the reason
		BaiduUser user = BaiduUser.login(false);
		// The profile object is the one the server reads, so removing its url takes effect at once
		// for the next request.
		user.list("accountProfiles").get(0).remove("url");
		final AnalyseIndexActivity_ index = open(AnalyseIndexActivity_.class, new Intent());
		Ui.until(() -> "北京".equals(index.industryExpandText.getText().toString()));
		index.industryIndexButton.performClick();
		final AnalyseIngActivity_ analysing = open(AnalyseIngActivity_.class, next(index, AnalyseIngActivity_.class));
		// The screen closes itself and passes the reason to the failure screen in the error extra.
		Ui.until(() -> analysing.isFinishing());
		Intent failed = next(analysing, AnalyseFailedActivity_.class);
		assertEquals("未获取到您的推广网址，请稍后重试", failed.getStringExtra("error"));
		AnalyseFailedActivity_ failure = open(AnalyseFailedActivity_.class, failed);
		assertEquals("分析失败", Ui.title(failure));
		// For this failure only the reason is shown; the rerun and bind-account buttons stay
		// hidden.
		assertTrue(failure.infoText.isShown());
		assertEquals("未获取到您的推广网址，请稍后重试", failure.infoText.getText().toString());
		assertTrue(!failure.industryIndexButton.isShown());
		assertTrue(!failure.findViewById(R.id.btn_bind_baidu_account).isShown());

		// no account on the server: no area to analyse, and the status request fails
		BaiduUser.login(false, false);
		// login(false, false) leaves the user without an account; idling one second lets the area
		// request settle before the button is pressed.
		AnalyseIndexActivity_ noArea = open(AnalyseIndexActivity_.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		noArea.industryIndexButton.performClick();
		// The dialog text joins its parts with bars, so the bars around the message make contains
		// match it as one whole part; the start screen stays open.
		assertTrue(Ui.dialog().contains("|与百度服务器数据通信异常，请稍后重试|"));
		assertTrue(!noArea.isFinishing());
		// Opened with an empty intent, the analysing screen still asks for status, and the failed
		// request sends the general error to the failure screen.
		final AnalyseIngActivity_ noStatus = open(AnalyseIngActivity_.class, new Intent());
		Ui.until(() -> noStatus.isFinishing());
		assertEquals("服务器开小差了，请稍后重试！", next(noStatus, AnalyseFailedActivity_.class).getStringExtra("error"));
	}

	@Test
	public void reportShowsAdvantagesHotAndRepeatWordsAndOpensTheirPages() throws Exception {
		BaiduUser.login(false);
		final AnalyseReportActivity_ report = open(AnalyseReportActivity_.class, new Intent());
		// Fetches the same first pages of five rows the report asks for, so the expected rows come
		// from the server's own answer.
		final JSONArray hot = BaiduUser.get(ApiUrls.ANALYSE_HOT_WORDS, "currentPage", 1, "pageSize", 5).getJSONArray("datas");
		final JSONArray repeat = BaiduUser.get(ApiUrls.ANALYSE_REPEAT_WORDS, "currentPage", 1, "pageSize", 5).getJSONArray("datas");
		JSONArray ratios = BaiduUser.get(ApiUrls.ANALYSE_CONTACT_RATIO).getJSONArray("datas");
		// Each keyword group holds one child more than its words, so the wait ends only when the
		// chart is visible and both groups are fully filled.
		Ui.until(() -> report.barChart.getVisibility() == View.VISIBLE
				&& report.hotKeywordGroup.getChildCount() == hot.size() + 1
				&& report.repeatKeywordGroup.getChildCount() == repeat.size() + 1);
		assertEquals(5, hot.size());
		// One ratio entry reaches the report per server ratio, and with ratios present the no-data
		// tip stays hidden.
		assertEquals(ratios.size(), report.keywordContactRatios.size());
		assertTrue(!report.keywordNoDataTips.isShown());
		// hot words, most searched first: the name, its searches and the rivals that bought it
		JSONObject firstHot = hot.getJSONObject(0);
		View hotRow = report.hotKeywordGroup.getChildAt(0);
		assertEquals(firstHot.getString("name"), Ui.text(hotRow, R.id.tv_analyse_baoci_item_keyword));
		assertEquals(firstHot.getString("searchNum"), Ui.text(hotRow, R.id.tv_analyse_baoci_item_jiansuo));
		// The ranking line joins totalRival and avgRank with fixed text: a totalRival of 3 and
		// avgRank "2.5" give "3个同行已购，平均排名2.5".
		assertEquals(firstHot.getIntValue("totalRival") + "个同行已购，平均排名" + firstHot.getString("avgRank"),
				Ui.text(hotRow, R.id.tv_analyse_baoci_item_ranking));
		// repeat words: the first rival and the ranking "mine|theirs"; a tap shows every rival
		JSONObject firstRepeat = repeat.getJSONObject(0);
		View repeatRow = report.repeatKeywordGroup.getChildAt(0);
		assertEquals(firstRepeat.getString("name"), Ui.text(repeatRow, R.id.tv_analyse_chongheci_jingzhengli_item_keyword));
		// The ranking text is the first rival's contranst value taken unchanged.
		assertEquals(firstRepeat.getJSONArray("repeatWordInfos").getJSONObject(0).getString("contranst"),
				Ui.text(repeatRow, R.id.tv_analyse_chongheci_jingzhengli_item_ranking));
		assertTrue(!repeatRow.findViewById(R.id.ll_repeat_expand_layout).isShown());
		// Tapping the collapsed part shows the expanded part, which holds one child per entry of
		// repeatWordInfos.
		repeatRow.findViewById(R.id.ll_repeat_close_layout).performClick();
		assertTrue(repeatRow.findViewById(R.id.ll_repeat_expand_layout).isShown());
		assertEquals(firstRepeat.getJSONArray("repeatWordInfos").size(),
				((android.view.ViewGroup) repeatRow.findViewById(R.id.ll_repeat_duishou_group)).getChildCount());

		// the landscape chart of the advantages
		report.horizontalBarGoIcon.performClick();
		Intent chart = next(report, HorizontalBarActivity_.class);
		HorizontalBarActivity_ landscape = open(HorizontalBarActivity_.class, chart);
		// The chart screen asks for landscape; its competitorEntries field is read by reflection
		// and holds one entry fewer than the ratios.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
		List<?> bars = ReflectionHelpers.getField(landscape.barChart, "competitorEntries");
		assertEquals(ratios.size() - 1, bars.size());
		// its popup on the own keywords shows their share of the own total
		final List<String> drawn = new ArrayList<String>();
		// A Canvas that records drawText calls instead of painting lets the test read every label
		// the chart draws onto an 800 by 400 bitmap.
		landscape.barChart.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		// The recorded labels are the failure message, so a miss shows what was drawn instead.
		assertTrue(drawn.toString(), drawn.contains("自有关键词100.0%"));

		// all repeated words, in one page of up to 30
		report.repeatKeywordMore.performClick();
		final AllRepeatWordsActivity_ all = open(AllRepeatWordsActivity_.class, next(report, AllRepeatWordsActivity_.class));
		// The expected rows are the server's first page of up to 30 repeated words.
		final JSONArray allWords = BaiduUser.get(ApiUrls.ALL_REPEAT_WORDS_URL, "currentPage", 1, "pageSize", 30).getJSONArray("datas");
		Ui.until(() -> all.repeatWordsAdapter.getCount() == allWords.size());
		assertTrue(all.contentLayout.isShown());
		// For this login the submit button is hidden, unlike the login(true) test below, where it
		// is pressed.
		assertTrue(!all.submitButton.isShown());
		// The hot keyword link opens the recommendation screen from the same report.
		report.hotKeywordMore.performClick();
		next(report, HotKeywordsRecomActivity_.class);
	}

	@Test
	public void pickedHotKeywordsAreAddedToTheChosenUnitOfAPlan() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final HotKeywordsRecomActivity_ hot = open(HotKeywordsRecomActivity_.class, new Intent());
		// The recommendation screen's first page holds ten keywords.
		Ui.until(() -> hot.adapter.getCount() == 10);
		assertTrue(hot.uploadButton.isShown());
		String first = hot.keywordList.get(0).getName();
		String second = hot.keywordList.get(1).getName();
		// Clicking rows 0 and 1 picks them; their names reach the plan screen joined by a comma,
		// so words "a" and "b" arrive as "a,b".
		shadowOf(hot.repeatWordsListView).performItemClick(0);
		shadowOf(hot.repeatWordsListView).performItemClick(1);
		hot.uploadButton.performClick();
		Intent toPlans = next(hot, PopularizePlanActivity_.class);
		assertEquals(first + "," + second, toPlans.getStringExtra("keywords"));

		final PopularizePlanActivity_ plans = open(PopularizePlanActivity_.class, toPlans);
		List<JSONObject> ownPlans = user.list("campaigns");
		// The plan list matches the user's campaigns one for one and in the same order, checked at
		// index 1.
		Ui.until(() -> plans.adapter.getCount() == ownPlans.size());
		assertEquals(ownPlans.get(1).getString("name"), plans.planList.get(1).getName());
		shadowOf(plans.planListView).performItemClick(1);
		Intent toUnits = next(plans, PopularizeUnitActivity_.class);
		// The picked plan's id travels to the unit screen as planId.
		assertEquals(ownPlans.get(1).getLongValue("id"), toUnits.getLongExtra("planId", 0));

		final PopularizeUnitActivity_ units = open(PopularizeUnitActivity_.class, toUnits);
		Ui.until(() -> units.adapter.getCount() > 0);
		assertEquals(ownPlans.get(1).getString("name"), units.planNameView.getText().toString());
		// A unit must be picked before upload; its id is read afterwards to find what the server
		// added.
		shadowOf(units.unitListView).performItemClick(0);
		long unitId = units.unitList.get(0).getId();
		units.uploadButton.performClick();
		Ui.until(() -> units.isFinishing());
		// listWhere selects the unit keyword records with this adGroupId, so only words added to
		// the chosen unit count, two of them in pick order.
		List<JSONObject> added = TestServer.get().getState().listWhere("unitKeywords", "adGroupId", unitId);
		assertEquals(2, added.size());
		assertEquals(first, added.get(0).getString("keyword"));
		assertEquals(second, added.get(1).getString("keyword"));
		// The toast names the number of words added and the chosen unit's name.
		assertEquals("已添加2个关键词到推广单元“" + units.unitList.get(0).getName() + "”", Ui.toast());
	}

	@Test
	public void aNextPageOfPlansThatFailsLetsPagingResume() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final PopularizePlanActivity_ plans = open(PopularizePlanActivity_.class,
				new Intent().putExtra("keywords", "火锅"));
		Ui.until(() -> plans.adapter.getCount() > 0);
		// the account is no longer the user's: the server refuses the next page
		user.list("accountProfiles").get(0).put("userId", "");
		// a drag that stops with the list's end in view asks for the next page
		long t = SystemClock.uptimeMillis();
		// A synthetic drag sent straight to the list: down at y 20, ten moves of 15 pixels each
		// reaching y 170, then up at 170 after 200 ms, so the list sees one finished gesture.
		plans.planListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		for (int i = 1; i <= 10; i++) {
			plans.planListView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 20 + i * 15, 0));
		}
		plans.planListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 170, 0));
		// The refused page surfaces its message as a toast.
		Ui.until(() -> "您还没有绑定百度推广账户".equals(Ui.toast()));
		// The footer returns to GONE rather than staying in a loading state, so a later drag can
		// ask for the page again.
		assertEquals(ListViewFooterMore.ListViewFooterStatus.GONE, plans.footerView.getListViewFooterStatus());
	}

	@Test
	public void withAServingOrderPickedWordsGoToTheAnalystAsTasks() throws Exception {
		// login(true) gives the user for whom the screens show the submit-to-analyst button.
		BaiduUser user = BaiduUser.login(true);
		final AllRepeatWordsActivity_ all = open(AllRepeatWordsActivity_.class, new Intent());
		Ui.until(() -> all.repeatWordsAdapter.getCount() > 2);
		// Submitting with nothing picked only shows a toast and sends no task.
		all.submitButton.performClick();
		assertEquals("请您选择关键词", Ui.toast());
		shadowOf(all.repeatWordsListView).performItemClick(1);
		all.submitButton.performClick();
		Ui.until(() -> "提交成功".equals(Ui.toast()));
		// The first task on the server is the one just sent; its text names the picked word and
		// the count 1.
		JSONObject task = user.list("analystTasks").get(0);
		assertEquals("410", task.getString("taskType"));
		assertEquals("我在同行分析的重合词功能中看到\"" + all.repeatWords.get(1).getName() + "\"这1个词排名较差，请帮我优化一下。",
				task.getString("taskCreateDesc"));

		final HotKeywordsRecomActivity_ hot = open(HotKeywordsRecomActivity_.class, new Intent());
		Ui.until(() -> hot.adapter.getCount() > 0);
		assertTrue(hot.submitButton.isShown());
		// Checking all picks every loaded keyword, ten here, so the second task's text counts 10
		// and its type differs from the repeat-words task.
		hot.checkAllTv.performClick();
		hot.submitButton.performClick();
		Ui.until(() -> user.list("analystTasks").size() == 2);
		// Tasks keep the order they were sent in, so index 1 is the second submission.
		assertEquals("411", user.list("analystTasks").get(1).getString("taskType"));
		assertTrue(user.list("analystTasks").get(1).getString("taskCreateDesc").contains("这10个关键词不错"));
	}

	@Test
	public void nothingPickedOrNoUnitChosenSendsNothing() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final HotKeywordsRecomActivity_ hot = open(HotKeywordsRecomActivity_.class, new Intent());
		Ui.until(() -> hot.adapter.getCount() > 0);
		// Upload with no keyword picked shows a toast and starts no screen.
		hot.uploadButton.performClick();
		assertEquals("请选择您要上传的关键词", Ui.toast());
		assertNull(shadowOf(hot).getNextStartedActivity());

		long planId = user.list("campaigns").get(0).getLongValue("id");
		// Opens the unit screen directly with a plan id, a name and one keyword, as the plan
		// screen would.
		Intent toUnits = new Intent().putExtra("planId", planId).putExtra("planName", "p").putExtra("keywords", "沙发");
		final PopularizeUnitActivity_ units = open(PopularizeUnitActivity_.class, toUnits);
		Ui.until(() -> units.adapter.getCount() > 0);
		// With no unit picked, upload keeps the screen open, and after a second no unit keyword
		// exists for the user.
		units.uploadButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(!units.isFinishing());
		assertTrue(TestServer.get().getState().listWhere("unitKeywords", "userId", user.userId).isEmpty());
	}
}

/*
 * Drives the promotion examination screens and ExaminationService under Robolectric against
 * TestServer. A run's state lives on the server as the user's last examinations record; the
 * helpers read that record, end the run early by moving finishAt into the past, and fetch the
 * report once so the server holds a run. With these, tests move through settings, waiting, service
 * polling, failure and report without real waiting. The waiting screen and the service advance
 * only as the main looper's clock is idled. The report's problem rows sit behind header views in a
 * HeaderViewListAdapter.
 */
package com.lanvonia.appclient.ui.tool.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.service.ExaminationService;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity_;
import com.lanvonia.appclient.ui.tool.BaiduUser;
import com.lanvonia.appclient.ui.tool.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The promotion examination against the server stand-in: its start and settings, the run that
 * ExaminationService polls until the report, the failure screens, and the report with its score,
 * problem items and submission.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

	/**
	 * Starts the server and resets the stored examination position to -1 before each test, because
	 * AppSession is a single shared instance whose value would otherwise carry over; the service
	 * test expects -1 again at its end.
	 */
	@Before
	public void startServer() {
		TestServer.get();
		AppSession.getInstance().setExPosition(-1);
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs create, start and resume and makes the screen visible, so its views are bound
		// before use.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// A screen that started nothing fails here with an assertion instead of a
		// NullPointerException on the next line.
		assertNotNull(intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The user's examination run on the server now. */
	public static JSONObject run(BaiduUser user) {
		List<JSONObject> runs = user.list("examinations");
		// The last record is the newest run; the result is null while the user has none, which
		// tests use while waiting for the service to create one.
		return runs.isEmpty() ? null : runs.get(runs.size() - 1);
	}

	/** Lets the user's running examination be due now, as if its time had passed. */
	public static void timeIsUp(BaiduUser user) {
		// Sets finishAt one millisecond in the past on the live record the server reads, so the
		// next status request treats the run as over; a run must already exist.
		run(user).put("finishAt", System.currentTimeMillis() - 1);
	}

	/** A user whose examination of today has ended, as the report screen finds it. */
	public static BaiduUser examined(boolean serving) throws Exception {
		BaiduUser user = BaiduUser.login(serving);
		// The report request leaves a run for the user on the server, which timeIsUp needs.
		BaiduUser.get(ApiUrls.EXAMINATION_REPORT);
		timeIsUp(user);
		return user;
	}

	/** The problem rows of the report list, without its header views. */
	public static android.widget.ListAdapter rows(ExaminationReportActivity report) {
		// The list wraps its adapter because it has header views; unwrapping leaves only problem
		// rows, so counts and positions start at the first problem.
		return ((android.widget.HeaderViewListAdapter) report.listView.getAdapter()).getWrappedAdapter();
	}

	/** Row i of the report's problems, bound as the list binds it. */
	public static View reportRow(ExaminationReportActivity report, int i) {
		// Passing no convertView makes the adapter inflate and bind a fresh row, independent of
		// what the list has laid out.
		return rows(report).getView(i, null, report.listView);
	}

	private static int doneSteps(ExaminationIngActivity activity) {
		// Counts steps whose done icon is visible among the list's current children.
		int done = 0;
		for (int i = 0; i < activity.examinationList.getChildCount(); i++) {
			if (activity.examinationList.getChildAt(i).findViewById(R.id.iv_exIngImage).getVisibility() == View.VISIBLE) {
				done++;
			}
		}
		return done;
	}

	@Test
	public void settingsAreSavedAndStartTheExamination() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final ExaminationSettingActivity_ settings = open(ExaminationSettingActivity_.class, new Intent());
		// The wait ends when the account's site fills the site field; the area then shows its
		// default.
		Ui.until(() -> "www.demo-jiaju.example".equals(settings.httpText.getText().toString()));
		assertEquals("北京", settings.areaText.getText().toString());
		settings.areaText.performClick();
		ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_listView);
		// Item 3 of the area list sets the area text.
		shadowOf(areas).performItemClick(3);
		assertEquals("上海", settings.areaText.getText().toString());

		// the optional fields are checked only when filled in
		settings.orderHttpEdit.setText("not a site");
		// A filled rival site that is not a site blocks the submit with a toast.
		settings.submitButton.performClick();
		assertEquals("请填写正确竞争对手网址", Ui.toast());
		settings.orderHttpEdit.setText("www.rival-jiaju.example");
		// A phone number of 7 digits is refused, while the 11-digit one below passes.
		settings.phoneEdit.setText("1380000");
		settings.submitButton.performClick();
		assertEquals("请填写正确的手机号", Ui.toast());
		settings.phoneEdit.setText("13800001234");
		settings.submitButton.performClick();
		// Submitting saves the settings, starts a run in the chosen area with state heing, and
		// closes the settings screen.
		Ui.until(() -> settings.isFinishing());
		next(settings, ExaminationIngActivity_.class);
		JSONObject saved = user.list("examinationSettings").get(0);
		assertEquals("上海", saved.getString("region"));
		assertEquals("www.rival-jiaju.example", saved.getString("competitorUrl"));
		assertEquals("13800001234", saved.getString("mobile"));
		assertEquals("heing", run(user).getString("state"));
		assertEquals("上海", run(user).getString("region"));

		// the start screen goes straight to the waiting screen
		ExaminationIndexActivity_ index = open(ExaminationIndexActivity_.class, new Intent());
		// The start screen shows its info text and, when pressed, closes itself and opens the
		// waiting screen.
		assertEquals("专业的账户分析，有效优化账户推广效果。", index.infoText.getText().toString());
		index.examinationButton.performClick();
		assertTrue(index.isFinishing());
		next(index, ExaminationIngActivity_.class);
	}

	@Test
	public void anAccountBoundFromTheStartScreenLetsItStartTheExamination() throws Exception {
		// loginUnbound gives a user with no bound account, so the start screen offers the bind
		// button.
		BaiduUser.loginUnbound();
		ActivityController<ExaminationIndexActivity_> screen = Robolectric.buildActivity(
				ExaminationIndexActivity_.class, new Intent()).setup();
		ExaminationIndexActivity_ index = screen.get();
		index.bindButton.performClick();
		// The start screen is paused while the bind screen is in front and resumed after that
		// screen closes, as on a device, before its examination button is pressed.
		screen.pause();
		final BoundBaiduAccountActivity_ bind = open(BoundBaiduAccountActivity_.class,
				next(index, BoundBaiduAccountActivity_.class));
		((EditText) bind.findViewById(R.id.et_baidu_account)).setText("zs_edu_bj");
		((EditText) bind.findViewById(R.id.et_baidu_account_password)).setText("bd778899");
		// Binding has succeeded once the bind screen finishes itself.
		bind.findViewById(R.id.btn_baidu_account).performClick();
		Ui.until(() -> bind.isFinishing());
		screen.resume();
		index.examinationButton.performClick();
		assertTrue(index.isFinishing());
		next(index, ExaminationIngActivity_.class);
	}

	@Test
	public void examinationServicePollsUntilTheReportOpens() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final ExaminationIngActivity_ waiting = open(ExaminationIngActivity_.class, new Intent());
		// The waiting screen starts the service by action and package rather than by class, and
		// both are checked here.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.lanvonia.appclient.service.ExaminationService", service.getAction());
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), service.getPackage());
		// the account's ad groups replace the first tip; the service's first step then shows one of them
		Ui.until(() -> !waiting.scanTips.contains("扫描中...可能需要花费点时间"));
		// Robolectric does not run started services, so building and creating it here starts the
		// polling.
		Robolectric.buildService(ExaminationService.class, service).create();
		// The first step shows as done only after the service has made a run on the server.
		Ui.until(() -> run(user) != null && doneSteps(waiting) == 1);
		assertTrue(waiting.scanTips.contains(waiting.searchInfoText.getText().toString()));
		assertEquals("heing", run(user).getString("state"));

		// Ending the run and moving the clock 10 seconds lets the next poll see it finished; the
		// waiting screen then closes and opens the report with isFirst true.
		timeIsUp(user);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Ui.until(() -> waiting.isFinishing());
		Intent report = next(waiting, ExaminationReportActivity_.class);
		assertTrue(report.getBooleanExtra("isFirst", false));
		assertEquals("finished", run(user).getString("state"));
		// The stored position is back at -1 once the run has finished.
		assertEquals(-1, AppSession.getInstance().getExPosition());
	}

	@Test
	public void failedExaminationsTellWhy() throws Exception {
		// no promotion account on the server: the run fails and the waiting screen says why
		BaiduUser user = BaiduUser.login(false, false);
		// Without an account the run is still created, and it ends in failure once it is due.
		final ExaminationIngActivity_ waiting = open(ExaminationIngActivity_.class, new Intent());
		Robolectric.buildService(ExaminationService.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
		Ui.until(() -> run(user) != null);
		timeIsUp(user);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// The dialog appears after the poll, with its title and message joined by bars.
		Ui.until(() -> Ui.dialog() != null);
		assertTrue(Ui.dialog().contains("体检失败|"));
		assertTrue(Ui.dialog().contains("没有获取到您的百度推广账户数据，请绑定百度推广账户后再体检"));
		// Pressing the dialog's confirm button closes the waiting screen.
		Ui.click(Ui.dialogView(), "确定");
		assertTrue(waiting.isFinishing());

		// the failure screen the tool list opens shows the reason, or a general one
		ExaminationFailedActivity_ failed = open(ExaminationFailedActivity_.class,
				new Intent().putExtra("error", "非常抱歉，您的账户今天体检失败，请明天再试"));
		assertEquals("体检失败", Ui.title(failed));
		assertEquals("非常抱歉，您的账户今天体检失败，请明天再试", failed.infoText.getText().toString());
		assertTrue(!failed.examinationButton.isShown());
		assertTrue(!failed.findViewById(R.id.btn_bind_baidu_account).isShown());
		// Without an error extra the failure screen falls back to the general message.
		ExaminationFailedActivity_ unknown = open(ExaminationFailedActivity_.class, new Intent());
		assertEquals("服务器开小差了，请稍后重试！", unknown.infoText.getText().toString());
	}

	@Test
	public void reportShowsScoreAndProblemsAndSubmitsThemToTheAnalyst() throws Exception {
		// examined(true) gives an ended run for a user who logged in with true.
		BaiduUser user = examined(true);
		final ExaminationReportActivity_ report = open(ExaminationReportActivity_.class, new Intent());
		final JSONObject answer = BaiduUser.get(ApiUrls.EXAMINATION_REPORT);
		final JSONArray problems = answer.getJSONArray("datas");
		// Waits until the rows match the server's problems and the loading dialog has been cleared
		// to null.
		Ui.until(() -> rows(report).getCount() == problems.size() && report.loadingDialog == null);
		// The radar view sits in the list header; its parent holds the summary text and the submit
		// button.
		View header = (View) report.listView.findViewById(R.id.radarView).getParent();
		assertTrue(Ui.text(header, R.id.tv_exSuInfo).length() > 0);
		assertEquals("提交体检结果", Ui.text(header, R.id.tv_exSuSubmit));
		JSONObject first = problems.getJSONObject(0);
		View row = rows(report).getView(0, null, report.listView);
		// qitem is one-based: a qitem of 1 maps to servingProblemTitles[0].
		assertEquals(report.servingProblemTitles[first.getIntValue("qitem") - 1], Ui.text(row, R.id.promotion_title_tv));
		assertEquals(first.getString("info"), Ui.text(row, R.id.promotion_detail_tv));

		// Submitting sends one task of type 402 whose content names the first problem's title; the
		// button then changes its text and is disabled.
		header.findViewById(R.id.tv_exSuSubmit).performClick();
		Ui.until(() -> "提交成功".equals(Ui.toast()));
		JSONObject task = user.list("examinationTasks").get(0);
		assertEquals("402", task.getString("taskType"));
		assertTrue(task.getString("content").contains("体检问题:" + report.servingProblemTitles[first.getIntValue("qitem") - 1]));
		assertEquals("体检结果已提交", Ui.text(header, R.id.tv_exSuSubmit));
		assertTrue(!header.findViewById(R.id.tv_exSuSubmit).isEnabled());
	}

	@Test
	public void reportOfARunStillGoingOffersAReload() throws Exception {
		BaiduUser user = BaiduUser.login(false);
		final ExaminationReportActivity_ report = open(ExaminationReportActivity_.class, new Intent());
		// Without timeIsUp the run is still going, so the report shows a single reload row instead
		// of problems and hides the submit button.
		Ui.until(() -> rows(report).getCount() == 1 && report.loadingDialog == null);
		View failed = reportRow(report, 0);
		assertEquals("体检数据加载失败", Ui.text(failed, R.id.promotion_title_tv));
		assertEquals("啊哦，非常抱歉，获取体检报告失败了，请稍后重试哦", Ui.text(failed, R.id.promotion_detail_tv));
		assertEquals("重新加载", Ui.text(failed, R.id.access_tv));
		assertEquals(View.GONE, report.listView.findViewById(R.id.tv_exSuSubmit).getVisibility());

		// Ending the run and tapping reload fetches the report again; the rows then match the
		// server's problem count and use problemTitles, the titles for this login.
		timeIsUp(user);
		failed.findViewById(R.id.access_tv).performClick();
		final int problems = BaiduUser.get(ApiUrls.EXAMINATION_REPORT).getJSONArray("datas").size();
		Ui.until(() -> rows(report).getCount() == problems);
		assertEquals(report.problemTitles[0], Ui.text(reportRow(report, 0), R.id.promotion_title_tv));
	}
}

/*
 * Opens ToolActivity_ on the sem category with a user logged in through OrderUser. It then taps
 * rows of the SEM tool list and checks which screen each tap starts, changing the user's
 * examination and analysis records on the test server between taps. tap clicks a row, waits until
 * an activity has been started and pops its intent. The fields activity and list must be set in
 * each test before tap is used. The second test replaces the session token so that the status
 * request fails and the failure screen shows the app's network message.
 */
package com.lanvonia.appclient.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.order.OrderUser;
import com.lanvonia.appclient.ui.order.Ui;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseFailedActivity_;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationFailedActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIngActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationSettingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SEM tools of ToolActivity: the examination and peer analysis entries open the screen that
 * the user's current status on the server stand-in calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class SemToolTest {

	/**
	 * Set by each test before tap runs; tap reads both this and list.
	 */
	private ToolActivity_ activity;
	private ListView list;

	/** Taps a row and waits for the screen it opens; returns that screen's class name. */
	private String tap(int position) throws Exception {
		// The shadow clicks by adapter position: row 1 is the examination and row 2 the peer
		// analysis.
		shadowOf(list).performItemClick(position);
		// The status request is answered asynchronously, so the started intent is awaited with
		// peek, which leaves it queued for the next line to take.
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Builds a server record owned by the user with one field set.
	 */
	private static JSONObject record(OrderUser user, String field, Object value) {
		JSONObject record = new JSONObject();
		record.put("userId", user.userId);
		record.put(field, value);
		return record;
	}

	@Test
	public void examinationAndAnalysisOpenTheScreenOfTheirCurrentStatus() throws Exception {
		OrderUser user = OrderUser.loginWithBaiduAccount();
		activity = Robolectric.buildActivity(ToolActivity_.class, new Intent().putExtra("categoryCode", "sem"))
				.setup().get();
		// Runs the queued main-looper tasks so the sem tab and its list are in place before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.semButton.isChecked());
		list = (ListView) activity.findViewById(R.id.lv_sem_tool);
		assertTrue(list.isShown());
		assertEquals("同行分析", Ui.text(list.getAdapter().getView(2, null, list), R.id.tv_title));

		// With no examination on record, the tap opens the setting screen.
		assertEquals(ExaminationSettingActivity_.class.getName(), tap(1));
		// A record in state heing, with a start time of now, makes the next tap open the running
		// screen.
		JSONObject running = record(user, "state", "heing");
		running.put("befpedate", System.currentTimeMillis());
		TestServer.get().getState().add("examinations", running);
		assertEquals(ExaminationIngActivity_.class.getName(), tap(1));

		// Status 6 opens the report; adding a second record with status 7 and errorInfo changes
		// the outcome of the next tap.
		TestServer.get().getState().add("analyses", record(user, "status", 6));
		assertEquals(AnalyseReportActivity_.class.getName(), tap(2));
		JSONObject failed = record(user, "status", 7);
		failed.put("errorInfo", "您的账户暂无推广数据");
		TestServer.get().getState().add("analyses", failed);
		// Clicked by hand rather than through tap, because the intent's error extra is checked as
		// well as its class.
		shadowOf(list).performItemClick(2);
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent failure = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnalyseFailedActivity_.class.getName(), failure.getComponent().getClassName());
		assertEquals("您的账户暂无推广数据", failure.getStringExtra("error"));

		// Switching to the wx tab hides the SEM list and shows the refresh layout.
		activity.wxButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!list.isShown() && activity.findViewById(R.id.prl_refresh).isShown());
	}

	@Test
	public void aFailedStatusRequestOpensTheFailureScreenWithItsReason() throws Exception {
		OrderUser.loginWithBaiduAccount();
		// With the replaced token the status request fails, so the failure screen gets the network
		// message rather than a reason from the server.
		AppSession.getInstance().setToken("expired");
		activity = Robolectric.buildActivity(ToolActivity_.class, new Intent().putExtra("categoryCode", "sem"))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) activity.findViewById(R.id.lv_sem_tool);
		shadowOf(list).performItemClick(1);
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent failure = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExaminationFailedActivity_.class.getName(), failure.getComponent().getClassName());
		assertEquals("抱歉啊，网络不给力，没有获取到体检的情况", failure.getStringExtra("error"));
	}
}

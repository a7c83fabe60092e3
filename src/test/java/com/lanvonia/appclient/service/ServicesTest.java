/*
 * Drives the app's services with Robolectric controllers and checks their effects through the
 * shadow NotificationManager, the activities the application starts, the local action log and the
 * rows the ApiServer records. Push messages go through LanvoniaPushIntentService.handleIntent and
 * the bar through NotificationBarService. The poll results of ExaminationService arrive as
 * ResultInfo events that onEvent collects. Work that runs later on the main looper is pushed along
 * with idle, idleFor or TestServer.waitUntil.
 */
package com.lanvonia.appclient.service;

import static com.lanvonia.appclient.ui.StartAreaSupport.className;
import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static com.lanvonia.appclient.ui.StartAreaSupport.logIn;
import static com.lanvonia.appclient.ui.StartAreaSupport.loggedOut;
import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ResultInfo;
import com.lanvonia.appclient.ui.MainActivity_;
import com.lanvonia.appclient.ui.StartActivity_;
import com.lanvonia.appclient.ui.WebBrowserActivity_;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PrefsManager;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The services and the notification receiver: a push message becomes a notification whose tap
 * opens the app, the notification bar with the account data, the upload of the action log, and
 * the examination poll, each against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * Filled by onEvent in the order the events are posted; only the examination test registers
	 * this instance.
	 */
	private final List<ResultInfo> results = new ArrayList<ResultInfo>();

	@Before
	public void setUp() {
		TestServer.get();
		loggedOut();
		// No screen is open: the app has exited.
		AppContext.getAppManager().finishAllActivity();
		// Emptied so that the log indexes and upload counts below start from no rows.
		DBLogDao.getInstance().deleteAll();
	}

	@After
	public void tearDown() {
		clearLocalTables();
		// Only one test registers, so the unregister is guarded; otherwise this instance would
		// keep receiving events in later tests.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Public and named onEvent so that greenrobot EventBus finds it when register is called.
	 */
	public void onEvent(ResultInfo result) {
		results.add(result);
	}

	@Test
	public void pushMessageForTheUserBecomesANotificationWhoseTapStartsTheApp() throws Exception {
		// tenant_id equals the push's userId, so the message belongs to the current user and is
		// shown.
		PrefsManager.getInstance().putString("tenant_id", "10001");
		push("{\"body\":{\"title\":\"账户体检报告已生成\"},\"extra\":{\"userId\":\"10001\",\"type\":\"heresult\"}}");

		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("账户体检报告已生成", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		// Index 1: the receipt entry is expected to be the second row written since setUp emptied
		// the table.
		assertEquals("action_for_push_receive", DBLogDao.getInstance().getAll().get(1).getActionName());

		// No activity is open after setUp, so the tap goes to StartActivity_ and asks for a login.
		shown.get(0).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity_.class.getName(), className(start));
		assertEquals("heresult", start.getStringExtra("message_type"));
		assertTrue(start.getBooleanExtra("need_login", false));
	}

	@Test
	public void othersMessagesShowNothingAndATapWhileTheAppRunsOpensTheMainScreen() throws Exception {
		PrefsManager.getInstance().putString("tenant_id", "10001");
		// A message for another user id and one with no user id are both dropped without a
		// notification.
		push("{\"body\":{\"title\":\"他人消息\"},\"extra\":{\"userId\":\"10002\",\"type\":\"tab_message\"}}");
		push("{\"body\":{\"title\":\"无归属\"},\"extra\":{\"type\":\"tab_message\"}}");
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());

		// A notice for everyone, tapped while a screen is open.
		push("{\"body\":{\"title\":\"平台公告\"},\"extra\":{\"userId\":\"0\",\"type\":\"fb\"}}");
		// Opens a screen so that the tap finds the app running; that screen's own start is then
		// cleared, so getNextStartedActivity returns what the tap started.
		Robolectric.buildActivity(WebBrowserActivity_.class).setup();
		shadowOf(app).clearNextStartedActivities();
		shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity_.class.getName(), className(main));
		assertEquals("fb", main.getStringExtra("message_type"));
		assertFalse(main.getBooleanExtra("need_login", true));
		// The push's extra object is passed on as a JSON string.
		assertEquals("0", JSONObject.parseObject(main.getStringExtra("extras")).getString("userId"));
	}

	@Test
	public void notificationBarShowsTheBoundUsersAccountDataAndItsButtonsOpenTabs() throws Exception {
		logIn("demo", "demo1234");
		// startCommand with flags 0 and start id 1 runs the service's start once, as a single
		// start request would.
		Robolectric.buildService(NotificationBarService.class).create().startCommand(0, 1);
		// Polls until the figures fetched for demo appear in the bar's texts.
		TestServer.waitUntil(() -> bar().contains("昨日点击 128") && bar().contains("2"));
		assertTrue(bar().contains("昨日消费 ￥356.5"));

		// A broadcast carrying the button's view id stands for a tap on that button in the bar.
		app.sendBroadcast(new Intent("com.notification.action").putExtra("view_id", R.id.tool_btn));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity_.class.getName(), className(start));
		assertEquals("tab_tool", start.getStringExtra("message_type"));
	}

	@Test
	public void notificationBarOfALoggedOutUserShowsOnlyTheTabs() {
		ServiceController<NotificationBarService> service =
				Robolectric.buildService(NotificationBarService.class).create().startCommand(0, 1);
		List<String> texts = bar();
		assertTrue(texts.contains("镖狮"));
		assertTrue(texts.contains("营销"));
		// Without a login none of the yesterday figures appear.
		assertFalse(texts.toString().contains("昨日"));

		service.destroy();
		// Destroying the service also removes the bar notification.
		assertNull(shadowOf(notifications).getNotification(R.id.notification_bar));
	}

	@Test
	public void logUploadServiceSendsTheActionLogToTheServerAndClearsIt() throws Exception {
		DBLogDao.getInstance().saveActionInfo("home", 1, "action_for_show", null);
		DBLogDao.getInstance().saveActionInfo("tab_dart", 2, "action_for_dart", null);
		// The server keeps its action logs across tests, so the count is taken first and the new
		// rows are read from that offset.
		final int before = TestServer.get().getState().list("actionLogs").size();

		// The intent carries the service's action name and the app package, as the app's own start
		// of the service would.
		Intent intent = new Intent(LogUploadService.LOG_SERVICE_NAME).setPackage(app.getPackageName());
		Robolectric.buildService(LogUploadService.class, intent).create().startCommand(0, 1);
		// The upload is complete when the local table is empty again.
		TestServer.waitUntil(() -> DBLogDao.getInstance().getAll().isEmpty());
		List<JSONObject> logs = TestServer.get().getState().list("actionLogs");
		assertEquals(before + 2, logs.size());
		assertEquals("home", logs.get(before).getString("page"));
		assertEquals("action_for_dart", logs.get(before + 1).getString("actionName"));
		assertEquals(DeviceInfo.getDeviceId(), logs.get(before).getString("deviceId"));

		// Ten seconds later the next rows go.
		DBLogDao.getInstance().saveActionInfo("mine", 1, "action_for_show", null);
		// Moves the main looper's clock ten seconds on, so the service's next scheduled upload
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		TestServer.waitUntil(() -> DBLogDao.getInstance().getAll().isEmpty());
		assertEquals(before + 3, TestServer.get().getState().list("actionLogs").size());
	}

	@Test
	public void examinationServicePollsTheReportUntilItIsReady() throws Exception {
		logIn("demo", "demo1234");
		// Registered before create, because the service posts its first result (code 1) while it
		// is being created.
		EventBus.getDefault().register(this);
		ServiceController<ExaminationService> service = Robolectric.buildService(ExaminationService.class).create();
		assertEquals(1, results.get(0).code);

		// The first poll finds the examination running.
		TestServer.waitUntil(() -> results.size() == 2);
		assertEquals(1, results.get(1).code);
		assertFalse(shadowOf(service.get()).isStoppedBySelf());

		// Once the server has the report, the next poll hands it on and the service stops.
		for (JSONObject run : TestServer.get().getState().listWhere("examinations", "userId", "10001")) {
			run.put("finishAt", 0L);
		}
		// Moves the clock ten seconds on so that the next poll runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		TestServer.waitUntil(() -> results.size() == 3);
		assertEquals(0, results.get(2).code);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	private void push(String message) {
		Intent intent = new Intent(app, LanvoniaPushIntentService.class).putExtra("body", message);
		// handleIntent runs the service's work on the calling thread, so the notification exists
		// when push returns.
		Robolectric.buildIntentService(LanvoniaPushIntentService.class, intent).create().handleIntent();
	}

	/**
	 * The visible texts of the notification bar as the system would draw it.
	 */
	private List<String> bar() {
		Notification notification = shadowOf(notifications).getNotification(R.id.notification_bar);
		// Inflates the bar's RemoteViews into a throwaway FrameLayout parent so its texts can be
		// read like drawn views.
		View view = notification.contentView.apply(app, new FrameLayout(app));
		return texts(view);
	}
}

/*
 * Drives StartActivity under Robolectric against the version section of TestServer. Each test
 * builds the activity and advances the main looper's clock so delayed work runs, then reads the
 * next started activity, the latest dialog and the stored preferences. setUp saves a copy of the
 * server's android version entry and stores current app and table versions, so a plain start
 * counts as a later start; tests that need a new version overwrite those values. restoreServer
 * puts the saved entry back and empties the local tables, because both the server state and the
 * database outlive a test.
 */
package com.lanvonia.appclient.ui;

import static com.lanvonia.appclient.ui.StartAreaSupport.className;
import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static com.lanvonia.appclient.ui.StartAreaSupport.click;
import static com.lanvonia.appclient.ui.StartAreaSupport.logIn;
import static com.lanvonia.appclient.ui.StartAreaSupport.loggedOut;
import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static com.lanvonia.appclient.ui.StartAreaSupport.waitForDialog;
import static com.lanvonia.appclient.ui.StartAreaSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.ui.guide.GuideActivity_;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.umeng.message.UmengRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;

/**
 * The splash screen as the launcher opens it: push set up, the table rebuild, the guide on a new
 * version, otherwise the version check against the server stand-in one second later, and the
 * alerts for an upgrade, a failed check and a storage fault.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private JSONObject serverVersion;

	@Before
	public void setUp() {
		TestServer.get();
		// A clone, so the edits the tests make to the live entry leave this copy untouched for
		// restoring.
		serverVersion = (JSONObject) TestServer.get().getState().section("version").getJSONObject("android").clone();
		loggedOut();
		// A start after the guide was seen: the version code is stored and the tables are current.
		PrefsManager.getInstance().putInt("app_version", 1);
		PrefsManager.getInstance().putInt("db_version", 4);
	}

	@After
	public void restoreServer() {
		clearLocalTables();
		TestServer.get().getState().section("version").put("android", serverVersion);
	}

	@Test
	public void firstStartOfANewVersionRebuildsTheTablesSetsUpPushAndOpensTheGuide() throws Exception {
		logIn("demo", "demo1234");
		// A stored version of 0 and a table version of 3, below the values setUp treats as
		// current, make this start count as the first one of a new version.
		PrefsManager.getInstance().putInt("app_version", 0);
		PrefsManager.getInstance().putInt("db_version", 3);
		final PageDao pageDao = new PageDao(app);
		// A row written before the start, so the rebuild's emptying of the table can be seen
		// afterwards.
		pageDao.savePage("市场");

		StartActivity activity = Robolectric.buildActivity(StartActivity_.class).setup().get();

		// The guide is started during setup itself, without advancing the clock, unlike the
		// one-second path of a later start.
		assertEquals(GuideActivity_.class.getName(),
				className(shadowOf(activity).getNextStartedActivity()));
		assertTrue(activity.isFinishing());
		// The table rebuild is not done when setup returns, so the test polls until the table
		// version reaches 4 before checking the rows.
		TestServer.waitUntil(() -> PrefsManager.getInstance().getInt("db_version", 0) == 4);
		assertNull(pageDao.getDates());
		final String pushToken = UmengRegistrar.getRegistrationId(app);
		// Push registration reaches the server later as well; the test waits for a device row
		// carrying this token.
		TestServer.waitUntil(() -> hasDevice(pushToken));
	}

	@Test
	public void laterStartChecksTheVersionAfterOneSecondAndOpensTheMainScreen() throws Exception {
		final PageDao pageDao = new PageDao(app);
		pageDao.savePage("市场");
		StartActivity activity = Robolectric.buildActivity(StartActivity_.class).setup().get();

		// At 900 ms the check has not fired and nothing has started; the next 100 ms reach the
		// 1000 ms mark, where the main screen opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent main = waitForStartedActivity(activity);
		assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// db_version 4: the rows stay.
		assertNotNull(pageDao.getDates());
	}

	@Test
	public void newerVersionOnTheServerShowsTheUpgradeAlertAndDownloadsTheApk() throws Exception {
		// A latest version of 2.0 on the server is what raises the upgrade alert in this test.
		TestServer.get().getState().section("version").getJSONObject("android").put("latestVersion", "2.0");
		// Shared storage as on a device: the public folders lie in it.
		Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard");
		ShadowEnvironment.setExternalStorageDirectory(storage);
		ShadowEnvironment.setExternalStoragePublicDirectory(storage);
		StartActivity activity = startAndCheckVersion();

		Dialog alert = waitForDialog();
		assertTrue(texts(alert).contains("升级提示"));
		assertTrue(texts(alert).contains("以后再说"));
		click(alert, "立即升级");

		DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadowManager = shadowOf(downloadManager);
		assertEquals(1, shadowManager.getRequestCount());
		// The app keeps the download's id in preferences; -1 is only the default for when nothing
		// was stored.
		long id = PreferenceHelper.getInstance().getLong("app_download_id", -1);
		DownloadManager.Request request = shadowManager.getRequest(id);
		assertEquals(TestServer.get().getBaseUrl() + "/files/app/lanvonia-1.0.apk",
				shadowOf(request).getUri().toString());
		assertTrue(activity.isFinishing());

		// The download finishes: DownloadReceiver hands the file to the installer.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The file is written at the request's destination so the receiver finds an existing file
		// to hand on.
		File apk = new File(shadowOf(request).getDestination().getPath());
		assertEquals(new File(storage.toFile(), Environment.DIRECTORY_DOWNLOADS), apk.getParentFile());
		FileOutputStream out = new FileOutputStream(apk);
		out.write(new byte[] {1, 2, 3});
		out.close();
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Delivers the completion broadcast to DownloadReceiver on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// The install intent is started from the application, so it is read from the application's
		// shadow, not the activity's.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void upgradeAlertLaterGoesOnAndAVersionBelowTheLowestExits() throws Exception {
		TestServer.get().getState().section("version").getJSONObject("android").put("latestVersion", "2.0");
		StartActivity activity = startAndCheckVersion();
		click(waitForDialog(), "以后再说");
		assertEquals(MainActivity_.class.getName(),
				className(shadowOf(activity).getNextStartedActivity()));

		// With the lowest supported version raised to 2.0 as well, the second start's alert offers
		// exit, and exiting starts nothing.
		TestServer.get().getState().section("version").getJSONObject("android").put("minVersion", "2.0");
		activity = startAndCheckVersion();
		click(waitForDialog(), "退出");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedVersionCheckShowsTheLoadErrorWithRetryAndExit() throws Exception {
		JSONObject versions = TestServer.get().getState().section("version");
		// Without an android entry the server answers with the error text checked below.
		versions.remove("android");
		StartActivity activity = startAndCheckVersion();
		Dialog alert = waitForDialog();
		assertTrue(texts(alert).contains("没有该系统的版本信息"));

		// Retry once the server knows the version again: the main screen opens.
		versions.put("android", serverVersion);
		click(alert, "重试");
		assertEquals(MainActivity_.class.getName(),
				className(waitForStartedActivity(activity)));

		// Without a network the message says so, and exit closes the app.
		versions.remove("android");
		activity = startAndCheckVersion();
		// The network is cleared after the start but before the alert is read; the test expects
		// the alert to carry the network message rather than the server's.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		alert = waitForDialog();
		assertTrue(texts(alert).contains("网络异常，无法连接服务器！"));
		click(alert, "退出");
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void downloadThatCannotBeStoredShowsTheStorageErrorThenGoesOn() throws Exception {
		TestServer.get().getState().section("version").getJSONObject("android").put("latestVersion", "2.0");
		// No shared storage to download to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);

		StartActivity activity = startAndCheckVersion();
		click(waitForDialog(), "立即升级");
		// Runs the work the click posted, so the storage alert is already showing and no waiting
		// is needed.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(texts(alert).contains("存储故障，请您检查存储设备后再试！"));
		// No download request was made while storage was unavailable.
		assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
		// remindType "1": the app goes on to the main screen.
		click(alert, "确定");
		assertEquals(MainActivity_.class.getName(),
				className(shadowOf(activity).getNextStartedActivity()));
	}

	private StartActivity startAndCheckVersion() {
		// Clears Robolectric's record of earlier dialogs, so waitForDialog cannot return an alert
		// left by a previous start in the same test.
		ShadowDialog.reset();
		StartActivity activity = Robolectric.buildActivity(StartActivity_.class).setup().get();
		// One second of main-looper time lets the delayed version check run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	private static boolean hasDevice(String pushToken) {
		for (JSONObject device : TestServer.get().getState().list("devices")) {
			// A device counts only when both its push token and its user id match.
			if (pushToken.equals(device.getString("pushToken")) && "10001".equals(device.getString("userId"))) {
				return true;
			}
		}
		return false;
	}
}

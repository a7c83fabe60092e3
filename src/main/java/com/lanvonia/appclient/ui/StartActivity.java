/*
 * Launch screen that prepares the app and then decides where to go. initBoot starts push
 * registration and gets the database and preference helpers. initData schedules the schema check,
 * starts the log service and compares the installed version code with the stored "app_version". A
 * newer install goes to GuideActivity. Otherwise a message is posted to delayHandler, which calls
 * checkVersion one second later. The version result then opens MainActivity, shows an upgrade
 * alert or shows a retry alert, and storageErrorHandler with remindType carries a failed download
 * back to a final alert.
 */
package com.lanvonia.appclient.ui;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.DatabaseConfigUtil;
import com.lanvonia.appclient.db.DatabaseHelper;
import com.lanvonia.appclient.http.entity.UpgradeRemindInfo;
import com.lanvonia.appclient.netstate.NetWorkUtil;
import com.lanvonia.appclient.service.LanvoniaPushIntentService;
import com.lanvonia.appclient.service.NotificationBarService;
import com.lanvonia.appclient.submit.AppUpdater;
import com.lanvonia.appclient.submit.VersionChecker;
import com.lanvonia.appclient.ui.guide.GuideActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.j256.ormlite.table.TableUtils;
import com.mirror.android.common.util.AppUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;

@EActivity(R.layout.activity_start)
public class StartActivity extends BaseActivity {

	/**
	 * Passed to AppUpdater together with downloadManager when an upgrade starts.
	 */
	private PreferenceHelper updateManager;

	/**
	 * Filled with the system DownloadManager by StartActivity_ before the parent onCreate runs.
	 */
	@SystemService
	DownloadManager downloadManager;
	private DatabaseHelper databaseHelper;
	private int savedVersion = 0;
	/**
	 * Set by VersionCheckCallback from the server reply. StorageErrorAlertListener later reads it:
	 * "1" continues to MainActivity and "0" exits. Before any reply it stays "0".
	 */
	String remindType = "0";

	/**
	 * Calls checkVersion when its delayed message arrives.
	 */
	private Handler delayHandler = new VersionCheckHandler(this);

	/**
	 * Public so that UpdateAppCallback can post to it. A message with what 1 shows the
	 * storage-error alert.
	 */
	@SuppressLint("HandlerLeak")
	public Handler storageErrorHandler = new StorageErrorHandler(this);

	/**
	 * Same value as the what code that UpdateAppCallback sends and StorageErrorHandler handles.
	 */
	private static final int MESSAGE_STORAGE_ERROR = 1;

	/**
	 * Passed to the push agent in initPush. It uploads device info once a device token arrives.
	 */
	private IUmengRegisterCallback umengCallback = new PushRegisterCallback(this);

	@Override
	public String getName() {
		return "启动";
	}

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
	}

	@Override
	public void initBoot() {
		initPush();
		// databaseHelper must be set before checkDbVersion uses its connection source.
		databaseHelper = DatabaseHelper.getInstance(context);
		updateManager = PreferenceHelper.getInstance();
		// Stores false under "notification_switch_state", the key that initData reads to decide
		// whether to start NotificationBarService.
		PrefsManager.getInstance().putBoolean("notification_switch_state", false);
	}

	@Override
	public void initData(Intent intent) {
		// StartActivity_ runs this on a background thread and returns at once, so the table
		// rebuild can still be running during the steps below.
		checkDbVersion();
		getDefaultTag();
		ContractCallback.loadPlatformAccountInfo();// 加载分享平台信息
		startLogService();// 启动日志服务

		// ---------------自动升级---------------//
		savedVersion = PrefsManager.getInstance().getInt("app_version", 0);
		// For example, an installed version code of 12 with a stored 11 opens the guide. A first
		// launch, where nothing is stored and the value reads 0, takes the guide path for any
		// positive version code.
		if (AppUtil.getAppVersionCode(context) > savedVersion) {
			// The launch extras are forwarded unchanged to the guide screen.
			startActivity(FragmentFactory.get(GuideActivity.class), getIntent().getExtras());
			this.defaultFinish();
		} else {
			if (PrefsManager.getInstance().getBoolean("notification_switch_state", true)) {
				Intent intentService = new Intent(this, NotificationBarService.class);
				startService(intentService);
			}
			// The message content is ignored, and VersionCheckHandler calls checkVersion after
			// 1000 ms.
			delayHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Background
	void checkDbVersion() {
		// A stored schema number below 4 drops and recreates every table in
		// DatabaseConfigUtil.entityClasses. Any data in them is lost. When nothing is stored, the number
		// reads as 0. Only a rebuild that finishes stores 4, so a failed one runs again on the next
		// start.
		if (PrefsManager.getInstance().getInt("db_version", 0) < 4) {
			Class<?>[] classes = DatabaseConfigUtil.entityClasses;
			try {
				for (Class<?> clazz : classes) {
					// The final true tells ORMLite to ignore errors, so a table that does not
					// exist yet does not abort the loop.
					TableUtils.dropTable(databaseHelper.getConnectionSource(), clazz, true);
				}
				// Every table is dropped before any is created, so the new tables are all built
				// from the current entity classes.
				for (Class<?> clazz : classes) {
					TableUtils.createTable(databaseHelper.getConnectionSource(), clazz);
				}
				// Called only after every table exists, so it works on empty, freshly created
				// tables.
				databaseHelper.initDatabase(databaseHelper.getWritableDatabase());
				PrefsManager.getInstance().putInt("db_version", 4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动日志服务
	 */
	private void startLogService() {
		String packageName = getPackageName();
		String serviceName = "com.lanvonia.appclient.service.LogService";
		Intent intent_Service = new Intent();
		// The service is reached by action name. setPackage limits the intent to this app, which
		// newer Android versions require before they start a service from an implicit intent.
		intent_Service.setAction(serviceName);
		intent_Service.setPackage(packageName);
		startService(intent_Service);
	}

	/**
	 * 获取默认的Tag
	 */
	private String getDefaultTag() {
		return "";
	}

	/**
	 * 设置推送机制
	 */
	private void initPush() {
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.onAppStart();
		// Registration results come back to umengCallback, which uploads device info once a token
		// is issued.
		mPushAgent.enable(umengCallback);
		// Incoming push messages are delivered to LanvoniaPushIntentService.
		mPushAgent.setPushIntentServiceClass(LanvoniaPushIntentService.class);
	}

	/**
	 * 检查版本
	 */
	final void checkVersion() {
		// A new checker is built on each call, so a retry from the error alert starts a fresh
		// request.
		VersionChecker versionChecker = new VersionChecker();
		versionChecker.checkVersion(new VersionCheckCallback(this));
	}

	/**
	 * 打开主Activity
	 */
	final void openMainActivity() {
		// The launch extras are forwarded to MainActivity before this screen finishes.
		startActivity(FragmentFactory.get(MainActivity.class), getIntent().getExtras());
		this.defaultFinish();
	}

	/**
	 * 显示升级提示框
	 */
	protected void showUpgradeAlert(UpgradeRemindInfo upgradeInfo) {

		// The first button arrives as click index 0 and the second as index 1;
		// UpgradeAlertListener maps both to the server-given actions. A back press goes to
		// UpgradeAlertBackListener.
		AlertViewHelper.showAlertView(this, "升级提示", Color.parseColor("#ea650c"), Color.parseColor("#FFFFFF"),
				upgradeInfo.getRemindDesp(), 3, upgradeInfo.getButton1Desp(),
				new UpgradeAlertListener(this, upgradeInfo), new UpgradeAlertBackListener(this),
				upgradeInfo.getButton2Desp());
	}

	/**
	 * app升级
	 */
	protected void upgradeApp(String downloadUrl, String remindType) {
		AppUpdater updater = new AppUpdater();
		updater.updateApp(this, downloadUrl, downloadManager, updateManager,
				new UpdateAppCallback(this));

		// 下载app apk之后退出应用
		AppContext.getAppManager().AppExit();
	}

	/**
	 * 加载错误信息提示
	 */
	void showLoadError(String msg) {

		// No alert is shown once the activity is finishing, because a dialog cannot attach to a
		// window that is going away.
		if (isFinishing()) {
			return;
		}
		// When there is no network connection, the server message is replaced by a fixed
		// network-failure text.
		msg = !NetWorkUtil.isNetworkConnected(this) ? "网络异常，无法连接服务器！" : msg;
		AlertViewHelper.showAlertView(this, "提示", msg, "重试", new RetryAlertListener(this), "退出");
	}

	/**
	 * 获取手机信息
	 */
	public static String getDeviceInfo(Context context) {
		// Builds a JSON string with "mac" and "device_id". The device id falls back from the
		// telephony id to the MAC address, then to Settings.Secure.ANDROID_ID, each time the
		// previous one is empty or null. Any exception, such as a missing permission, is printed
		// and the method returns null.
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			String mac = wifiInfo.getMacAddress();
			String device_id = tm.getDeviceId();
			// When mac is null, org.json's put removes the key, so the JSON then has no "mac"
			// entry.
			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}

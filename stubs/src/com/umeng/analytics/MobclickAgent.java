// Stand-in for the Umeng analytics SDK's MobclickAgent: no network; page and event records are only written to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	/**
	 * Page duration tracking has nothing to report to here, so the flag is only logged.
	 */
	public static void openActivityDurationTrack(boolean enable) {
		Log.d(TAG, "activity duration track: " + enable);
	}

	/**
	 * There is no online configuration to fetch: nothing changes.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String pageName) {
		Log.d(TAG, "page start " + pageName);
	}

	public static void onPageEnd(String pageName) {
		Log.d(TAG, "page end " + pageName);
	}

	/**
	 * Session start; with no server there is nothing to send.
	 */
	public static void onResume(Context context) {
	}

	/**
	 * Session pause; with no server there is nothing to send.
	 */
	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		Log.d(TAG, "event " + eventId + " " + map);
	}
}

/*
 * Lazily created singleton wrapping one private SharedPreferences file. Its typed getters return
 * the caller's default for a missing key, and its putters each open an editor and commit a single
 * value. clearWXLoginData removes a fixed group of keys in one commit. The first getInstance call
 * needs LanvoniaApplication to already hand out its application context.
 */
package com.lanvonia.appclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvonia.appclient.LanvoniaApplication;

/**
 * App-wide settings that outlive a login: app and schema versions, the chosen trade, platform
 * account data, the service phone and the WeChat login data. They live in their own file,
 * "app_settings", so a logout that clears PreferenceHelper's user file keeps them.
 */
public class PrefsManager {

	/**
	 * Guarded by the synchronized getInstance and never reset once created.
	 */
	private static PrefsManager instance = null;

	public static final String PREF_NAME = "app_settings";

	private SharedPreferences prefs;

	private PrefsManager(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Created on first use with the application context.
	 */
	public static synchronized PrefsManager getInstance() {
		if (instance == null) {
			instance = new PrefsManager(LanvoniaApplication.getAppliactionContext());
		}
		return instance;
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	/**
	 * Every put commits synchronously on the calling thread.
	 */
	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	/**
	 * Removes what a WeChat login stored: the access token, the open id, the nickname and the
	 * head image url.
	 */
	public void clearWXLoginData() {
		// All four removals go into one editor, so they are written in a single commit and the
		// keys disappear together.
		prefs.edit().remove("access_token").remove("open_id").remove("nickname")
				.remove("headimageurl").commit();
	}
}

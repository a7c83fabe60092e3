/*
 * Lazily creates one shared wrapper over the app's private preference file and exposes typed
 * getters and setters. Each setter writes through the single editor kept since construction and
 * commits synchronously before returning, so a read right after a put sees the new value.
 * getInstance takes its context from the application, so it needs that context to be available.
 */
package com.lanvonia.appclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvonia.appclient.LanvoniaApplication;

public class PreferenceHelper {

	private static PreferenceHelper instance = null;

	/**
	 * It is read only when the singleton is first built, so changing it afterwards does not switch
	 * files.
	 */
	public static String prefName = "appclient";

	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	private PreferenceHelper(Context context) {
		prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// One editor is reused for every put, and each commit applies its pending changes.
		editor = prefs.edit();
	}

	public static PreferenceHelper getInstance() {
		if (instance == null) {
			instance = new PreferenceHelper(LanvoniaApplication.getAppliactionContext());
		}

		return instance;
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public float getFloat(String key, float def) {
		return prefs.getFloat(key, def);
	}

	public void putFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public void clearAllData() {
		// Removes every key in the file and commits immediately.
		editor.clear().commit();
	}
}

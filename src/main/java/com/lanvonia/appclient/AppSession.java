/*
 * Holds per-run state as one process-wide instance that the screens read and write directly
 * through plain getters and setters. The token getter falls back to the stored preference value
 * when no token has been set in this run. clearRuntimeData puts every field back to its starting
 * value.
 */
package com.lanvonia.appclient;

import android.text.TextUtils;

import com.lanvonia.appclient.util.PreferenceHelper;

import java.util.List;

/**
 * Runtime data of the running app: the session token and the examination progress the tool
 * screens and ExaminationService share. clearRuntimeData resets all of it on logout.
 */
public class AppSession {

	/**
	 * Created lazily by the synchronized getInstance, so two threads never build two sessions.
	 */
	private static AppSession instance;

	/**
	 * Set on login when a Baidu account is bound. Null until then.
	 */
	private String token;

	/**
	 * Whether a long running examination is in progress.
	 */
	private boolean exIngLong;

	/**
	 * Current step of the running examination, -1 when none runs.
	 */
	private int exPosition = -1;

	/**
	 * Columns the account overview shows, as the server last sent them.
	 */
	private List<String> cols;

	private AppSession() {
	}

	public static synchronized AppSession getInstance() {
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

	/**
	 * The session token. Until a login in this run sets one, the token stored by the last login
	 * is used, or null when there is none.
	 */
	public String getToken() {
		// TextUtils.isEmpty treats an empty string like null, so a token set to "" also falls back
		// to the stored value.
		if (TextUtils.isEmpty(token)) {
			return PreferenceHelper.getInstance().getString("token", null);
		}
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean getExIngLong() {
		return exIngLong;
	}

	public void setExIngLong(boolean exIngLong) {
		this.exIngLong = exIngLong;
	}

	public int getExPosition() {
		return exPosition;
	}

	public void setExPosition(int exPosition) {
		this.exPosition = exPosition;
	}

	public void setCols(List<String> cols) {
		this.cols = cols;
	}

	/**
	 * 清除运行时数据
	 */
	public void clearRuntimeData() {
		// Only the field is cleared, so after this getToken returns the token stored in
		// preferences under "token", if one is there.
		token = null;
		exIngLong = false;
		// -1 matches the starting value and means that no examination step is running.
		exPosition = -1;
		cols = null;
	}
}

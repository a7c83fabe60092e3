// Stand-in for the Umeng push SDK's UmengRegistrar: no network; reads the device token the PushAgent stand-in keeps in SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class UmengRegistrar {

	static final String PREFS_NAME = "umeng_push_stub";

	static final String KEY_REGISTRATION_ID = "registration_id";

	private UmengRegistrar() {
	}

	/**
	 * The device token given by PushAgent.enable, or "" before the first registration.
	 */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REGISTRATION_ID, "");
	}

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}

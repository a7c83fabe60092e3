/*
 * Forwards home key presses to its BaseActivity. A close-system-dialogs broadcast whose reason
 * extra holds the home key value calls the activity's homeKeyPressed, and every other broadcast is
 * dropped.
 */
package com.lanvonia.appclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the activity when the home key closes the system dialogs. BaseActivity registers it while
 * the activity is in front.
 */
class HomeKeyEventReceiver extends BroadcastReceiver {

	/**
	 * Extra name under which the close-dialogs broadcast carries why the dialogs were closed.
	 */
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

	final BaseActivity activity;

	/**
	 * The receiver keeps a strong reference to the activity for as long as it is registered.
	 */
	HomeKeyEventReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other reasons, such as the recent apps key, are ignored.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
			activity.homeKeyPressed();
		}
	}
}

/*
 * Acts on the logout dialog's button code: code 0 clears the stored password and login flag, posts
 * an EmptyModel event, may start the notification bar service, and closes the settings activity.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;

import com.lanvonia.appclient.event.EmptyModel;
import com.lanvonia.appclient.service.NotificationBarService;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;

import de.greenrobot.event.EventBus;

class LogoutConfirmListener implements AlertViewHelper.AlertViewClickListener {

	final LogoutClickListener owner;

	LogoutConfirmListener(LogoutClickListener l) {
		this.owner = l;
	}

	@Override
	public void OnAlertViewClick(int code) {

		switch (code) {
		// Code 0 is the only value acted on; any other code leaves the stored login state
		// unchanged.
		case 0:

			owner.activity.prefs.putString("password", null);
			owner.activity.prefs.putBoolean("islogin", false);

			EventBus.getDefault().post(new EmptyModel());

			// 如果是开启了通知广播功能，则在退出账户时候开启，否则，不开启
			if (PrefsManager.getInstance().getBoolean(
					"notification_switch_state", true)) {
				owner.activity.startService(new Intent(owner.activity,
						NotificationBarService.class));
			}

			owner.activity.defaultFinish();
			break;
		default:
			break;
		}
	}

}

/*
 * Drives the account login screen through one login request made with the username and password
 * given at construction. On start it hides the login button and shows the progress layout, and on
 * failure it restores both and shows the message. On success it always logs the action; only when
 * the reply carries data does it possibly start the notification service, store the credentials
 * and hand off to OrderManager.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.submit.OrderManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.service.NotificationBarService;
import com.lanvonia.appclient.util.PrefsManager;

class AccountLoginCallback implements ResponseCallback {

	final AccountLoginFragment fragment;
	final String username;
	final String password;
	
	AccountLoginCallback(AccountLoginFragment fragment, String username, String password) {
		this.fragment = fragment;
		this.username = username;
		this.password = password;
	}
	
	@Override
	public void onStart() {
		fragment.loginButton.setVisibility(View.INVISIBLE);
		fragment.loggingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(Object data) {
		// DBLogDao记录行为信息
		DBLogDao.getInstance().saveActionInfo("login", 2, "action_for_login_success", "user:" + username);
		
		if (data != null) {
			// The switch defaults to true, so a user who never set the preference still gets the
			// notification service started.
			boolean notificationState = PrefsManager.getInstance().getBoolean("notification_switch_state", true);
			if (notificationState) {
				fragment.getActivity().startService(new Intent(fragment.getActivity(), NotificationBarService.class));
			}
			
			fragment.userPasswordDao.saveUserPassword(username, password);

			OrderManager.getInstance().loginSuccessHandle(fragment.getContext());
		}
	}

	@Override
	public void onFailure(String msg) {
		fragment.loginButton.setVisibility(View.VISIBLE);
		fragment.loggingLayout.setVisibility(View.INVISIBLE);
		fragment.showMessage(msg);
	}

}

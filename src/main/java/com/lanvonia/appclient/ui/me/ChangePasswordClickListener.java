/*
 * Opens the change-password screen that FragmentFactory resolves, from the account settings
 * activity; nothing is logged before it.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

class ChangePasswordClickListener implements View.OnClickListener {

	final AccountSettingActivity activity;

	ChangePasswordClickListener(AccountSettingActivity account) {
		this.activity = account;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(FragmentFactory.get(ChangePasswordActivity.class));
	}
}

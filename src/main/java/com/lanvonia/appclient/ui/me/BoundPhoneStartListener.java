/*
 * Opens the bound-phone screen with plain startActivity, so unlike the for-result listener no
 * result comes back to the settings activity.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.ui.login.BoundPhoneActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class BoundPhoneStartListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	BoundPhoneStartListener(AccountSettingActivity account) {
		this.activity = account;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(FragmentFactory.get(BoundPhoneActivity.class));
	}
}

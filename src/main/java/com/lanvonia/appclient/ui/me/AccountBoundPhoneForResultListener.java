/*
 * Opens the bound-phone screen from the account settings activity with request code 0, so the
 * result is delivered to that activity's onActivityResult.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.login.BoundPhoneActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class AccountBoundPhoneForResultListener implements View.OnClickListener {

	final AccountSettingActivity activity;

	AccountBoundPhoneForResultListener(AccountSettingActivity account) {
		this.activity = account;
	}

	@Override
	public void onClick(View view) {
		Intent boundIntent = new Intent(activity, FragmentFactory.get(BoundPhoneActivity.class));
		activity.startActivityForResult(boundIntent, 0);
	}

}

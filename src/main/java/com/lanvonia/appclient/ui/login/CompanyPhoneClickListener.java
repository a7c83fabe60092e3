/*
 * Opens the dialer with the company phone number taken from BoundBaiduAccountActivity's
 * companyPhoneText.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打公司电话：打开拨号界面并填入页面上显示的号码
 */
class CompanyPhoneClickListener implements View.OnClickListener {

	final BoundBaiduAccountActivity activity;

	CompanyPhoneClickListener(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The number is read at click time and trimmed, so the dialer gets whatever the text view
		// shows then, without surrounding spaces.
		String phone = activity.companyPhoneText.getText().toString().trim();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

}

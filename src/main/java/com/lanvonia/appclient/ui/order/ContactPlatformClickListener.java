/*
 * Opens the phone dialer from the offline payment screen with the platform number.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

/**
 * 线下支付：联系平台，拨打平台电话
 */
class ContactPlatformClickListener implements View.OnClickListener {
	final OutlinePayActivity activity;

	ContactPlatformClickListener(OutlinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the dialer. The stored "pfphone" value wins over the built-in
		// fallback number.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
		// Started from the activity itself, so the dialer opens on top of the payment screen.
		activity.startActivity(intent);
	}
}

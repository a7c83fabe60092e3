package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

/**
 * Opens the dialer with the platform's service number ("pfphone", with the built-in fallback).
 */
class ConsultClickListener implements View.OnClickListener {

	final ApplyToProviderActivity activity;

	ConsultClickListener(ApplyToProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
		activity.startActivity(intent);
	}
}

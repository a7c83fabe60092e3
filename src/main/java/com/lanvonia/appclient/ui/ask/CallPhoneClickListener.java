/*
 * Click handler on the talent details screen. It logs a call-service action tagged with the
 * talent's id, then starts a dial intent built from the stored service number.
 */
package com.lanvonia.appclient.ui.ask;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.PrefsManager;

/**
 * Opens the dialer with the platform's service number ("pfphone", with the built-in fallback). The
 * dialer only fills in the number and places no call.
 */
class CallPhoneClickListener implements View.OnClickListener {

	final TalentDetailsActivity activity;

	CallPhoneClickListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Logging comes first, so the entry is written even if starting the dialer then throws.
		DBLogDao.getInstance().saveActionInfo("expert_detail", 2, "action_for_call_service",
				"expertId:" + activity.expertId);
		// The number goes after "tel:" unchanged, dashes included.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
		activity.startActivity(intent);
	}
}

/*
 * Opens the phone dialer from the request page with the number stored under "pfphone", or the
 * built-in fallback when nothing is stored.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

/**
 * 发需求页的客服电话
 */
class ServiceCallClickListener implements View.OnClickListener {
    final ReleaseNeedActivity activity;

    ServiceCallClickListener(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tap is logged before the dialer opens, so it is recorded even if starting the dialer
        // fails.
        activity.setLogContent(2, "action_for_service_call");
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
        activity.startActivity(intent);
    }
}

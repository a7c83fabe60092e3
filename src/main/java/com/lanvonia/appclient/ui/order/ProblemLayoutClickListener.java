/*
 * Opens the phone dialer from the contract detail screen with the platform number.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

/**
 * 合同有问题：拨打平台电话
 */
class ProblemLayoutClickListener implements View.OnClickListener {
    final ContractDetailActivity activity;

    ProblemLayoutClickListener(ContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer. The stored "pfphone" value wins over the built-in
        // fallback number.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
        // Started from the activity, so the dialer opens on top of the contract screen.
        activity.startActivity(intent);
    }
}

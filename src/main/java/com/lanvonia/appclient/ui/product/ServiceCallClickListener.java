/*
 * Reads prodId from the trusteeship activity for the log entry and the platform phone from
 * preferences at tap time, then starts the dial intent from that activity.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.PrefsManager;

/**
 * "联系服务商" on the trusteeship screen: logs the tap, then opens the dialer with the platform
 * phone, as CallServiceClickListener does on the product details screen.
 */
class ServiceCallClickListener implements View.OnClickListener {

    final TrusteeshipServiceActivity activity;

    ServiceCallClickListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The log detail carries only the product ID, without the userType prefix the product
        // details screen adds, though the source tag and action are the same.
        DBLogDao.getInstance().saveActionInfo("product_detail", 2, "action_for_call_service",
                "proId:" + activity.prodId);
        // ACTION_DIAL only fills in the number; the user places the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
                .parse("tel:" + PrefsManager.getInstance()
                        .getString("pfphone", "4000-000-000")));
        activity.startActivity(phoneIntent);
    }
}

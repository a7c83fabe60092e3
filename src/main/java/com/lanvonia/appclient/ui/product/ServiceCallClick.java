/*
 * Handles the contact button on the product details screen: it records the tap in the action log,
 * then hands the platform phone number to the dialer.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.PrefsManager;

/**
 * "联系服务商" opens the dialer with the platform phone.
 */
class ServiceCallClick implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    ServiceCallClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 2, "action_for_call_service",
                "userType:B,proId:" + activity.prodId);
        // The number is read from preferences under "pfphone" on every tap, so a later change
        // takes effect at once. The literal is the fallback when that key is absent.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
                .parse("tel:" + PrefsManager.getInstance()
                        .getString("pfphone", "4000-000-000")));
        activity.startActivity(phoneIntent);
    }
}

/*
 * Handles the call-service tap on the product detail screen. It logs the action with the current
 * product id, then opens the dialer with the number saved under the "pfphone" preference.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.PrefsManager;

class CallServiceClickListener implements View.OnClickListener {

    final CategoryProductDetailsActivity activity;

    CallServiceClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 2, "action_for_call_service",
                "proId:" + activity.productListResponse.getProductId());
        // A dial intent only fills the number into the dialer; the user still has to place the
        // call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
                .parse("tel:" + PrefsManager.getInstance()
                        .getString("pfphone", "4000-000-000")));
        activity.startActivity(phoneIntent);
    }
}

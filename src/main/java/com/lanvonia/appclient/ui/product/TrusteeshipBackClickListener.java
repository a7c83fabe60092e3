/*
 * Logs the back tap with the product id under the product detail page and closes the trusteeship
 * service screen.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class TrusteeshipBackClickListener implements View.OnClickListener {

    final TrusteeshipServiceActivity activity;

    TrusteeshipBackClickListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        DBLogDao.getInstance().saveActionInfo("product_detail",
                1, "action_for_back", "proId:" + activity.prodId);
        activity.finish();
    }
}

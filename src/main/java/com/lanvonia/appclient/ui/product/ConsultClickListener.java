/*
 * Logs a consult action tagged with user type B and the product id, then starts ChatActivity from
 * the product detail activity with no extras.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.view.View;

import com.easemob.consult.ChatActivity;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * The toolbar's consult icon opens the online consultation chat.
 */
class ConsultClickListener implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    ConsultClickListener(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // prodId is read at click time, so the log holds whatever id the activity has then.
        DBLogDao.getInstance().saveActionInfo("product_detail", 2, "action_for_consult",
                "userType:B,proId:" + activity.prodId);
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }
}

/*
 * Back button handler for the product details screen. The log entry is written before finish, so
 * it is recorded even as the screen closes.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * The toolbar's back button: logs the back action and closes the screen.
 */
class ToolbarClickListener implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    ToolbarClickListener(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_back",
                "userType:B,proId:" + activity.prodId);
        activity.finish();
    }
}

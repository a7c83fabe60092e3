/*
 * Logs a view-supervision action and opens SafeguardActivity through FragmentFactory. The
 * activity's supervisionUrl goes under the url key.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Opens the supervision page of the product.
 */
class SafeguardClick implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    SafeguardClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_view_supervision",
                "userType:B,proId:" + activity.prodId);
        Bundle args = new Bundle();
        // The URL is read at click time, and a null supervisionUrl is put into the bundle as null.
        args.putString("url", activity.supervisionUrl);
        activity.startActivity(FragmentFactory.get(SafeguardActivity.class), args);
    }
}

/*
 * Opens the product's evaluation list from the details screen: it logs the tap, then starts
 * ProductEvaluateActivity with the activity's prodId.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Set on the evaluation block: opens all evaluations of the product.
 */
class WalletClick implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    WalletClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_view_evaluation",
                "userType:B,proId:" + activity.prodId);
        Bundle data = new Bundle();
        // prodId goes in as an int under "prodId", so the evaluation screen must read it with
        // getInt, unlike spId elsewhere, which is a string.
        data.putInt("prodId", activity.prodId);
        activity.startActivity(FragmentFactory.get(ProductEvaluateActivity.class), data);
    }
}

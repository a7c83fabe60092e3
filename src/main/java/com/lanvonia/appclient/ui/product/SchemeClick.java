/*
 * Builds the release need request from the loaded categoryProduct, sending its title, id and code.
 * spId is added only when the activity has a serviceProvider. No category is sent.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * "免费要方案" opens the release need screen for this product and, once one is known, its
 * provider. Does nothing until the product has loaded.
 */
class SchemeClick implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    SchemeClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // categoryProduct is set only by a successful product info reply, so this guard also
        // covers a failed load.
        if (activity.categoryProduct == null) {
            return;
        }
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_pro_dart",
                "userType:B,proId:" + activity.prodId);
        Bundle bundle = new Bundle();
        bundle.putString("proTitle", activity.categoryProduct.getName());
        bundle.putInt("prodId", activity.categoryProduct.getProductId());
        bundle.putString("prodCode", activity.categoryProduct.getCode());
        if (activity.serviceProvider != null) {
            bundle.putInt("spId", activity.serviceProvider.getSpId());
        }
        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
    }
}

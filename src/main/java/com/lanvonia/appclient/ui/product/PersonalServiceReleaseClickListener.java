/*
 * Logs the release click and then opens ReleaseNeedActivity. The bundle carries the selected
 * product info, the parsed service fee, and the product title and category when they exist.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class PersonalServiceReleaseClickListener implements View.OnClickListener {
    private final PersonalServiceActivity activity;

    PersonalServiceReleaseClickListener(final PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The action is logged before any input is read.
        DBLogDao.getInstance().saveActionInfo("product_detail", 2, "action_for_pro_dart", "proId:" + activity.prodId);
        String feeString = activity.serviceFeeInput.getText().toString();
        ProductInfoResponse productInfoResponse = activity.buildSelectedInfo();
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_info", productInfoResponse);
        double serviceFee;
        try {
            // An empty or unparsable fee becomes 0.0. For example, "12.5" gives 12.5 and "abc"
            // gives 0.0.
            serviceFee = TextUtils.isEmpty(feeString) ? 0.0 : Double.parseDouble(feeString);
        } catch (NumberFormatException e) {
            serviceFee = 0.0;
        }
        bundle.putDouble("serviceFee", serviceFee);
        // When categoryProduct or category is null, the key is left out of the bundle entirely
        // rather than set to null.
        if (null != activity.categoryProduct) {
            bundle.putString("proTitle", activity.categoryProduct.getName());
        }

        if (activity.category != null) {
            bundle.putParcelable("category", activity.category);
        }
        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
    }
}

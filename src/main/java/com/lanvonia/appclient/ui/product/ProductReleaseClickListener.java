/*
 * Opens the release-need screen for this product after logging the tap. It passes the product with
 * the chosen cost and cycle, the current provider, the title and the category.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ProductReleaseClickListener implements View.OnClickListener {

    final TrusteeshipServiceActivity activity;

    ProductReleaseClickListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        DBLogDao.getInstance()
                .saveActionInfo("product_detail", 2,
                        "action_for_pro_dart", "proId:" + activity.prodId);
        Bundle args = new Bundle();
        if (activity.productInfo != null) {
            // As with the provider change, the slider indices are written into productInfo before
            // it is packed, so the next screen sees the current picks.
            activity.productInfo.setPopularizeCost(activity.costValues.get(activity.costIndex));
            activity.productInfo.setServiceCycle(activity.cycleMonths.get(activity.cycleIndex));
            args.putParcelable("product_info", activity.productInfo);
        }
        // Added unconditionally, so the bundle holds null here until ProviderLoadCallback has set
        // serviceProvider.
        args.putParcelable("service_provider", activity.serviceProvider);
        if (activity.categoryProduct != null) {
            args.putString("proTitle", activity.categoryProduct.getName());
        }
        if (activity.category != null) {
            args.putParcelable("category", activity.category);
        }

        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), args);
    }
}

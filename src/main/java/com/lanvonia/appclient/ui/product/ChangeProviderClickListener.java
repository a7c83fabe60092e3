/*
 * Opens the provider selection screen for the current product and waits for its result. It sends
 * the product with the user's chosen cost and cycle, plus the category id.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

class ChangeProviderClickListener implements View.OnClickListener {

    final TrusteeshipServiceActivity activity;

    ChangeProviderClickListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        DBLogDao.getInstance()
                .saveActionInfo("product_detail", 2,
                        "action_for_change_sp", "proId:" + activity.prodId);
        Intent intent = new Intent(activity, FragmentFactory.get(CategoryChangeProviderActivity.class));
        Bundle args = new Bundle();
        // Writes the slider picks into productInfo before it is packed, so the opened screen
        // receives the current cost and cycle rather than whatever the object held before.
        if (activity.productInfo != null) {
            activity.productInfo.setPopularizeCost(activity.costValues.get(activity.costIndex));
            activity.productInfo.setServiceCycle(activity.cycleMonths.get(activity.cycleIndex));
            args.putParcelable("serviceProduct", activity.productInfo);
        }
        if (activity.category != null) {
            args.putInt("categoryId", activity.category.getProdCategoryId());
        }
        intent.putExtras(args);

        // Uses request code 0. ProviderSelectClickListener answers with result code 2 and puts the
        // chosen provider under "serviceProvider".
        activity.startActivityForResult(intent, 0);
    }
}

/*
 * Logs a change-provider action and opens CategoryChangeProviderActivity for a result. The loaded
 * product's id goes as an int under prodId. The activity's productListResponse supplies the id for
 * both the log entry and the extras.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * @Description:更换服务商
 *
 */
class ProductDetailsChangeProviderListener implements View.OnClickListener {
    /**
     * productListResponse must be loaded before this listener can be clicked.
     */
    final CategoryProductDetailsActivity activity;

    ProductDetailsChangeProviderListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is logged before navigating, so it is recorded even if the screen fails to
        // open.
        DBLogDao.getInstance().saveActionInfo("product_detail", 1,
                "action_for_change_sp", "proId:" + activity.productListResponse.getProductId());
        // The target class comes from FragmentFactory, and activity.context is the intent's
        // source.
        Intent intent = new Intent(activity.context, FragmentFactory.get(CategoryChangeProviderActivity.class));
        Bundle bundle = new Bundle();
        // The id is read from productListResponse on each click, so it follows the most recently
        // loaded product.
        bundle.putInt("prodId", activity.productListResponse.getProductId());
        intent.putExtras(bundle);
        // Request code 0 sends the chosen provider back to the activity's onActivityResult under
        // that code.
        activity.startActivityForResult(intent, 0);
    }

}

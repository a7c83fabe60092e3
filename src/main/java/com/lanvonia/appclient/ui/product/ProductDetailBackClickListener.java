/*
 * Logs the back action with the product id and closes the details screen. The id comes from
 * productListResponse, which ProductDetailLoadCallback stores when the details arrive.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class ProductDetailBackClickListener implements View.OnClickListener {

    final CategoryProductDetailsActivity activity;

    ProductDetailBackClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        DBLogDao.getInstance()
                .saveActionInfo("product_detail", 1,
                        "action_for_back", "proId:" + activity.productListResponse.getProductId());
        activity.finish();
    }
}

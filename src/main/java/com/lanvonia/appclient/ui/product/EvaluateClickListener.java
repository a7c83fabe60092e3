/*
 * Opens the evaluation list for the product shown on the detail screen, after logging the
 * view-evaluation action with the same product id.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

class EvaluateClickListener implements View.OnClickListener {

    final CategoryProductDetailsActivity activity;

    EvaluateClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_view_evaluation",
                "proId:" + activity.productListResponse.getProductId());
        Bundle data = new Bundle();
        // The id is passed as an int under "prodId". productListResponse must already be set, or
        // both this line and the log call above throw.
        data.putInt("prodId", activity.productListResponse.getProductId());
        activity.startActivity(FragmentFactory.get(ProductEvaluateActivity.class), data);
    }
}

/*
 * Opens the supervision page after logging the tap with the product id, passing supervisionHtmlUrl
 * to the safeguard screen under "url".
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

class SupervisionClickListener implements View.OnClickListener {

    final CategoryProductDetailsActivity activity;

    SupervisionClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Reads productListResponse, which ProductDetailLoadCallback sets once the details have
        // loaded.
        DBLogDao.getInstance()
                .saveActionInfo("product_detail", 1,
                        "action_for_view_supervision",
                        "proId:" + activity.productListResponse.getProductId());
        Bundle args = new Bundle();
        args.putString("url", activity.supervisionHtmlUrl);
        activity.startActivity(FragmentFactory.get(SafeguardActivity.class), args);
    }

}

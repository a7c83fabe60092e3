/*
 * Logs a product release action and opens the release need screen. It sends the loaded product's
 * title, id and code, plus the category and the provider id when the activity has them. Everything
 * is read from the activity at click time, so the extras match whatever was loaded most recently.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * @Description:产品立即发布
 *
 */
class ProductDetailsReleaseClickListener implements View.OnClickListener {
    /**
     * productListResponse must be non-null when clicked; category and serviceProvider may still be
     * null.
     */
    final CategoryProductDetailsActivity activity;

    ProductDetailsReleaseClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged with the product id before the release screen opens.
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_pro_dart",
                "proId:" + activity.productListResponse.getProductId());
        Bundle bundle = new Bundle();
        // The title and code go as strings and the id as an int, the same keys and types that
        // SchemeClick sends to this screen.
        bundle.putString("proTitle", activity.productListResponse.getName());
        bundle.putInt("prodId", activity.productListResponse.getProductId());
        bundle.putString("prodCode", activity.productListResponse.getCode());
        // The category and spId keys are only added when known, so the release screen has to
        // handle their absence.
        if (activity.category != null) {
            bundle.putParcelable("category", activity.category);
        }
        if (activity.serviceProvider != null) {
            // Only the provider's spId is sent, as an int, not the provider object.
            bundle.putInt("spId", activity.serviceProvider.getSpId());
        }

        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
    }

}

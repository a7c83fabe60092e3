/*
 * Opens the detail screen of the provider shown on the product detail page, passing the provider
 * id as text and the product id as an int; taps before a provider is set do nothing.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ViewProviderClickListener implements View.OnClickListener {

    final CategoryProductDetailsActivity activity;

    ViewProviderClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.serviceProvider != null) {
            // The detail is built with no separator between parts, e.g. product 5 and provider 9
            // log as "proId:5spId:9".
            DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_view_sp",
                    "proId:" + activity.productListResponse.getProductId()
                            + "spId:" + activity.serviceProvider.getSpId());
            Bundle data = new Bundle();
            data.putString("spId", "" + activity.serviceProvider.getSpId());
            data.putInt("prodId", activity.productListResponse.getProductId());
            activity.startActivity(FragmentFactory.get(ServiceProviderDetailsActivity.class), data);
        }
    }
}

/*
 * Handles a tap in the provider list. It logs a view-provider action with the product and provider
 * ids, then opens the provider details screen with both ids.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A provider row opens that provider's details. The header row is not a provider.
 */
class ProviderItemClick implements AdapterView.OnItemClickListener {

    final CateProductDetailsBActivity activity;

    ProviderItemClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The instanceof test also rejects null, so a tap on a row whose item is null or not a
        // provider returns without logging.
        if (!(item instanceof CategoryServiceProviderRes)) {
            return;
        }
        CategoryServiceProviderRes provider = (CategoryServiceProviderRes) item;
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_view_sp",
                "userType:B,proId:" + activity.prodId + ",spId:" + provider.getSpId());
        Bundle data = new Bundle();
        // spId goes as a string while prodId goes as an int, so the details screen has to read
        // each with the matching getter.
        data.putString("spId", "" + provider.getSpId());
        data.putInt("prodId", activity.prodId);
        activity.startActivity(FragmentFactory.get(ServiceProviderDetailsActivity.class), data);
    }
}

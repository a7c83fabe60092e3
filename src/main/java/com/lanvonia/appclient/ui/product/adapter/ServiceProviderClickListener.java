/*
 * Handles a tap on a service provider row: it logs the view action with the provider id, then
 * opens the provider details screen with that id.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ServiceProviderClickListener implements View.OnClickListener {
    final ServiceProviderListAdapter adapter;
    final CategoryServiceProviderRes provider;

    ServiceProviderClickListener(ServiceProviderListAdapter adapter, CategoryServiceProviderRes provider) {
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("provider_list", 2, "action_for_view_sp",
                "spId:" + provider.getSpId());
        Intent intent = new Intent(adapter.context, FragmentFactory.get(ServiceProviderDetailsActivity.class));
        Bundle bundle = new Bundle();
        // The id is passed as a string, made by appending an empty string, so the details screen
        // must read it with getString, not getInt.
        bundle.putString("spId", provider.getSpId() + "");
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}

/*
 * Opens the details screen for a tapped provider in OrderDetailActivity's list, passing the
 * provider's spId in a Bundle.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class ServiceProviderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailActivity activity;

    ServiceProviderItemClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one. Position 0 and position size()+1 are rows outside the
        // provider list and are ignored, and position p maps to serviceProviders index p-1. With
        // three providers, positions 1 to 3 open indices 0 to 2, and position 4 does nothing.
        if ((position != 0) && (position != (activity.serviceProviders.size() + 1))) {
            ServiceProviderResponse serviceProvider = activity.serviceProviders.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putString("spId", serviceProvider.getSpId());
            activity.startActivity(FragmentFactory.get(ServiceProviderDetailsActivity.class), bundle);
        }
    }
}

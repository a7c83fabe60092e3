/*
 * Opens the service-provider details screen for an order row, handing over the row's provider id
 * under the key spId.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

class ServiceProviderOpenListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ServiceProviderOpenListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The id comes from the captured item at click time and goes into a new Bundle for every
        // navigation.
        Bundle data = new Bundle();
        data.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ServiceProviderDetailsActivity.class), data);
    }
}

/*
 * Opens the service-provider details screen for an order row, passing the row's provider id under
 * the key spId.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ProviderDetailsLaunchListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ProviderDetailsLaunchListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The id is read from the captured item when the click happens, into a Bundle built fresh
        // each time.
        Bundle data = new Bundle();
        data.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ServiceProviderDetailsActivity.class), data);
    }
}

/*
 * Opens the details screen of the service provider behind an order row, sending that provider's id
 * under spId.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ProviderDetailsNavListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ProviderDetailsNavListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null provider id is stored as null; the listener itself does no check before
        // navigating.
        Bundle data = new Bundle();
        data.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ServiceProviderDetailsActivity.class), data);
    }
}

/*
 * Opens the service-provider details screen for the row's provider, passing its id under the key
 * spId.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ProviderDetailsOpenListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ProviderDetailsOpenListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds its own Bundle, so values from an earlier navigation are never reused.
        Bundle data = new Bundle();
        data.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ServiceProviderDetailsActivity.class), data);
    }
}

/*
 * Click handler that opens the provider details screen for one order item. The item's spId goes
 * into a Bundle under the key spId, and OrderListFragment navigates to
 * ServiceProviderDetailsActivity through FragmentFactory.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ProviderDetailClickListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ProviderDetailClickListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ServiceProviderDetailsActivity.class), bundle);
    }
}

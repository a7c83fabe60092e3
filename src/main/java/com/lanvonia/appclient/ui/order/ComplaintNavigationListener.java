/*
 * On click, opens the complaint screen for one order. It puts the order's spId into a Bundle under
 * "spId" and asks the list fragment to navigate to the fragment that FragmentFactory returns for
 * ComplaintActivity.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Opens the complaint page for the service provider of an order.
 */
class ComplaintNavigationListener implements View.OnClickListener {
  final OrderListFragment fragment;
  final OrderItem orderItem;

  ComplaintNavigationListener(OrderListFragment fragment, OrderItem orderItem) {
    this.fragment = fragment;
    this.orderItem = orderItem;
  }

  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("spId", orderItem.getSpId());
    fragment.navigateTo(FragmentFactory.get(ComplaintActivity.class), bundle);
  }
}

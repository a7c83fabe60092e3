/*
 * Forwards a click on an order item's action button to the list fragment's handleClickAction. It
 * passes the order fixed at construction, so each instance serves exactly one order.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;

/**
 * Handles the action button of an order item.
 */
class OrderItemActionListener implements View.OnClickListener {

  final OrderListFragment fragment;
  final OrderItem orderItem;

  OrderItemActionListener(OrderListFragment fragment, OrderItem orderItem) {
    this.fragment = fragment;
    this.orderItem = orderItem;
  }

  @Override
  public void onClick(View v) {
    fragment.handleClickAction(orderItem);
  }
}

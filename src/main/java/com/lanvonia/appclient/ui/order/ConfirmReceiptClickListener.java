/*
 * Asks the user to confirm receipt of an order's service in an alert with confirm and cancel
 * buttons. The choice goes to a ConfirmReceiptDialogListener, which reads this listener's fragment
 * and orderItem fields.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.widget.AlertViewHelper;

class ConfirmReceiptClickListener implements View.OnClickListener {

  final OrderListFragment fragment;
  final OrderItem orderItem;

  ConfirmReceiptClickListener(OrderListFragment fragment, OrderItem orderItem) {
    this.fragment = fragment;
    this.orderItem = orderItem;
  }

  @Override
  public void onClick(View v) {

    AlertViewHelper.showAlertView(fragment.getActivity(), "提示",
        "确认验收服务，平台会按照合同规定将相应金额打款给服务商", "确定",
        new ConfirmReceiptDialogListener(this), "取消");
  }
}

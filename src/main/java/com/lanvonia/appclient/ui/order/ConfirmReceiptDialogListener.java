/*
 * Handles the button chosen in the confirm-receipt alert. Index 0, the first (confirm) button,
 * makes the fragment request the order action for the parent's order; any other index does
 * nothing.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

/**
 * Confirms receipt of the order when the first dialog button is clicked.
 */
class ConfirmReceiptDialogListener implements AlertViewHelper.AlertViewClickListener {

  final ConfirmReceiptClickListener parent;

  ConfirmReceiptDialogListener(ConfirmReceiptClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void OnAlertViewClick(int buttonIndex) {
    if (buttonIndex == 0) {
      parent.fragment.requestOrderActionWithCallback(parent.orderItem);
    }
  }
}

/*
 * Handles the retry dialog raised when a receipt-confirmation request fails in transport,
 * resending the order action for the same item.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

class ConfirmFailureDialogListener implements AlertViewHelper.AlertViewClickListener {
    final ConfirmReceiptCallback parent;

    ConfirmFailureDialogListener(ConfirmReceiptCallback parent) {
        this.parent = parent;
    }

    @Override
    public void OnAlertViewClick(int index) {
        // Only index 0 resends; any other index sends nothing.
        if (index == 0) {
            parent.fragment.requestOrderActionWithCallback(parent.item);
        }
    }
}

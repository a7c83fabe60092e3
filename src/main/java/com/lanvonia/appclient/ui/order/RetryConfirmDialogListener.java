/*
 * Handles the retry dialog raised when a receipt-confirmation reply is rejected, resending the
 * order action for the same item via the fragment.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

class RetryConfirmDialogListener implements AlertViewHelper.AlertViewClickListener {
    final ConfirmReceiptCallback parent;

    RetryConfirmDialogListener(ConfirmReceiptCallback parent) {
        this.parent = parent;
    }

    @Override
    public void OnAlertViewClick(int index) {
        // Only index 0 resends; any other index sends nothing and the retry chain stops there.
        if (index == 0) {
            parent.fragment.requestOrderActionWithCallback(parent.item);
        }
    }
}

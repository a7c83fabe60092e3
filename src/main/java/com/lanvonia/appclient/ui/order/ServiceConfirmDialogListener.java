/*
 * Acts on the choice from the service-acceptance dialog and, for index 0, sends the order action
 * for the item held by the originating click listener.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

class ServiceConfirmDialogListener implements AlertViewHelper.AlertViewClickListener {
    final ServiceConfirmClickListener parent;

    ServiceConfirmDialogListener(ServiceConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void OnAlertViewClick(int index) {
        // Any other index sends nothing.
        if (index == 0) {
            parent.fragment.requestOrderActionWithCallback(parent.item);
        }
    }
}

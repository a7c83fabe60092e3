/*
 * Alert handler for the payment success dialog: button index 0 finishes PaymentCallback's activity
 * through defaultFinish, and other indices do nothing.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

class PaymentResultAlertListener implements AlertViewHelper.AlertViewClickListener {
    final PaymentCallback owner;

    PaymentResultAlertListener(PaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void OnAlertViewClick(int index) {
        if (index == 0) {
            owner.activity.defaultFinish();
        }
    }
}

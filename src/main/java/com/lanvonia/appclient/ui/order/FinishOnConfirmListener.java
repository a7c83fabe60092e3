/*
 * Alert handler owned by PayResultHandler: the button at index 0 finishes the owner's activity
 * through defaultFinish, and other indices do nothing.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

class FinishOnConfirmListener implements AlertViewHelper.AlertViewClickListener {
    final PayResultHandler owner;

    FinishOnConfirmListener(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void OnAlertViewClick(int index) {
        if (index == 0) {
            owner.activity.defaultFinish();
        }
    }
}

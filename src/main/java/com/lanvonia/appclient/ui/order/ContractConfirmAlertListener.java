/*
 * Handles a button press in the contract confirmation alert opened by
 * ContractConfirmClickListener, and reaches the activity through that owner.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.widget.AlertViewHelper;

class ContractConfirmAlertListener implements AlertViewHelper.AlertViewClickListener {
    final ContractConfirmClickListener owner;

    ContractConfirmAlertListener(ContractConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void OnAlertViewClick(int index) {
        // Only index 0 starts loadContractPics; other indices do nothing here.
        if (index == 0) {
            owner.activity.loadContractPics();
        }
    }
}

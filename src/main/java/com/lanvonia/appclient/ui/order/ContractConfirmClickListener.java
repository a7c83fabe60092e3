/*
 * On click, shows an alert that warns the user to read the contract terms because confirming moves
 * on to payment; ContractConfirmAlertListener handles the user's choice.
 */
package com.lanvonia.appclient.ui.order;

import android.view.Gravity;
import android.view.View;

import com.lanvonia.appclient.widget.AlertViewHelper;

class ContractConfirmClickListener implements View.OnClickListener {
    final ContractDetailActivity activity;

    ContractConfirmClickListener(ContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertViewHelper.showAlertView(activity, "提示", "请仔细确认合同条款，确认后将进入支付流程", Gravity.LEFT, "确认", new ContractConfirmAlertListener(this), null, "取消");
    }
}

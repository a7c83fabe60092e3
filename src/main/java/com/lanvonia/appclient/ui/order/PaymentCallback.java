/*
 * Reports the payment result for PaymentOrderActivity in an alert. On success, the alert's button
 * finishes the activity through PaymentResultAlertListener. On failure, the alert has no listener,
 * so the user stays on the payment screen.
 */
package com.lanvonia.appclient.ui.order;

import android.view.Gravity;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.PayOrderResponse;
import com.lanvonia.appclient.widget.AlertViewHelper;

class PaymentCallback extends JsonResponseCallback<PayOrderResponse> {
    final PaymentOrderActivity activity;

    PaymentCallback(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayOrderResponse response) {
        AlertViewHelper.showAlertView(activity, "提示", "支付成功！", Gravity.CENTER, "确定", new PaymentResultAlertListener(this), null);
    }

    @Override
    public void onFailure(String msg) {
        AlertViewHelper.showAlertView(activity, "提示", "支付失败！", Gravity.CENTER, "确定", null, null);
    }
}

/*
 * Starts the payment activity's WeChat prepay request when the pay button is tapped; the click
 * carries no data of its own.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
    final PaymentOrderActivity activity;

    PayButtonClickListener(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestWechatPrepay();
    }
}

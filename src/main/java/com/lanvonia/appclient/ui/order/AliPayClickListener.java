/*
 * Forwards a tap on the Alipay option to the payment activity's aliPay method; the tapped view
 * itself is not used.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

class AliPayClickListener implements View.OnClickListener {
    final PaymentOrderActivity activity;

    AliPayClickListener(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.aliPay();
    }
}

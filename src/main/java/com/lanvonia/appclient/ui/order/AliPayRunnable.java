/*
 * Runs one Alipay payment off the main thread: PayTask takes the order string, waits for the
 * payment flow to end, and hands the raw result string back through the activity's handler.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {
    final PaymentOrderActivity activity;
    final String orderInfo;

    AliPayRunnable(PaymentOrderActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask aliPay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = aliPay.pay(orderInfo);

        Message msg = new Message();
        // Code 1 is the case PayResultHandler parses as an Alipay result, so the UI is touched on
        // the handler's thread and not this worker.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}

/*
 * Turns messages posted to the payment activity into user feedback on the handler's thread. Code 1
 * carries an Alipay result string: PayResult parses it and its status picks a success dialog whose
 * confirm listener is FinishOnConfirmListener, a pending notice or a failure dialog. Code 2 shows
 * its object in a toast, and any other code is ignored.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.lanvonia.appclient.ui.order.alipay.PayResult;
import com.lanvonia.appclient.widget.AlertViewHelper;

class PayResultHandler extends Handler {
    final PaymentOrderActivity activity;

    PayResultHandler(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a String here; AliPayRunnable posts the raw PayTask result with
                // this code.
                PayResult payResult = new PayResult((String) msg.obj);
                final String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    AlertViewHelper.showAlertView(activity, "提示", "支付成功！", Gravity.CENTER,
                            "确定", new FinishOnConfirmListener(this), null);
                } else {
                    // Status 8000 gets a left-aligned notice with no listener, so no action
                    // follows it; every other status, null included, falls to the failure dialog.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        AlertViewHelper.showAlertView(activity, "提示", "支付结果确认中，请联系我们平台",
                                Gravity.LEFT, "确定", null, null);
                    } else {
                        // 其他值就可以判断为支付失败，
                        AlertViewHelper.showAlertView(activity, "提示", "支付失败！", Gravity.CENTER,
                                "确定", null, null);
                    }
                }
                break;
            case 2:
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}

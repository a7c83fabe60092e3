/*
 * Handles the server reply to a WeChat prepay request. Only a present reply with error code 0 and
 * a non-empty prepay id goes on: the activity signs a pay request with that id and then sends it.
 * Any other reply, or a transport failure, shows an alert instead and sends nothing.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.PayOrderResponse;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.StringUtils;

class PrepayIdCallback extends JsonResponseCallback<PayOrderResponse> {
    final PaymentOrderActivity activity;

    PrepayIdCallback(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayOrderResponse response) {
        if (response != null && response.getErrorCode() == 0 && !StringUtils.isEmpty(response.getPrepayId())) {
            String prepayid = response.getPrepayId();
            // Signing runs first with the prepay id; the send that follows takes no arguments.
            activity.signWechatPayReq(prepayid);
            activity.sendWechatPayReq();

        } else {
            AlertViewHelper.showAlertView(activity, "提示", "获取预支付订单号失败!", "确定", null);
        }
    }

    @Override
    public void onFailure(String error) {
        AlertViewHelper.showAlertView(activity, "提示", "服务器异常，获取预支付订单号失败!", "确定", null);
    }
}

/*
 * Fills the payment screen from an order's payment records. On a reply with error code 0 and a
 * non-empty list, pay type 1 sets totalPrice and the first money view, and pay type 5 sets charge,
 * the total money view and out_trade_no; any other type is skipped.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.PayRecord;
import com.lanvonia.appclient.ui.order.model.PayRecordListResponse;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.CollectionUtils;

class PrepayInfoCallback extends JsonResponseCallback<PayRecordListResponse> {
    final PaymentOrderActivity activity;

    PrepayInfoCallback(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayRecordListResponse response) {
        // A rejected or empty reply changes nothing and shows no alert; only onFailure alerts.
        if (response != null && response.getErrorCode() == 0 && !CollectionUtils.isEmpty(response.getData())) {
            // If two records share a type, the later one wins. Example: records (type 1, 100) then
            // (type 5, 300) leave totalPrice 100 and charge 300.
            for (PayRecord payRecord : response.getData()) {
                if (payRecord.getPayType() == 1) {
                    activity.totalPrice = payRecord.getAmount();
                    activity.firstOrderMoneyView.setText(NumberFormatter.formateMoney(activity.totalPrice));
                } else if (payRecord.getPayType() == 5) {
                    // Type 5 also supplies out_trade_no, so charge and the trade number always come
                    // from the same record.
                    activity.charge = payRecord.getAmount();
                    activity.allOrderMoneyView.setText(NumberFormatter.formateMoney(activity.charge));
                    activity.out_trade_no = payRecord.getPayNo();
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        AlertViewHelper.showAlertView(activity, "提示", "服务器异常，获取预支付订单号失败!", "确定", null);
    }
}

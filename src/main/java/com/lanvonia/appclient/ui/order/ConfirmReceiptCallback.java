/*
 * Handles the reply to a receipt-confirmation request for one order item. Success posts a
 * BlankModel on the default EventBus and refreshes the item through the fragment. A missing reply,
 * a non-zero error code or a transport failure each raise a dialog whose retry choice calls
 * requestOrderActionWithCallback again for the same item, so the request can repeat until it
 * succeeds or the user cancels.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.widget.AlertViewHelper;

import de.greenrobot.event.EventBus;

class ConfirmReceiptCallback extends JsonResponseCallback<ErrorInfo> {
    final OrderListFragment fragment;
    final OrderItem item;

    ConfirmReceiptCallback(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(ErrorInfo response) {
        // A null reply or a non-zero error code counts as failure. Success posts a BlankModel
        // event, then opens the evaluation of this item.
        if (response != null && response.getErrorCode() == 0) {
            EventBus.getDefault().post(new BlankModel());
            OrderListFragment.refreshOrderItem(fragment, item);
        } else {
            AlertViewHelper.showAlertView(fragment.getActivity(), "提示",
                    "确认验收失败！", "重试", new RetryConfirmDialogListener(this), "取消");
        }
    }

    @Override
    public void onFailure(String error) {
        // The transport error text is not shown; the user sees the same message as for a rejected
        // reply, with a different listener that retries the same way.
        AlertViewHelper.showAlertView(fragment.getActivity(), "提示",
                "确认验收失败！", "重试", new ConfirmFailureDialogListener(this), "取消");

    }
}

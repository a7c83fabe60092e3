/*
 * Asks the user to confirm acceptance of a service before anything is sent; only the dialog's
 * confirm choice leads to the order action request.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.widget.AlertViewHelper;

class ConfirmServiceClickListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ConfirmServiceClickListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The dialog listener reaches the fragment and the item through this object, so both
        // fields stay package-visible.
        AlertViewHelper.showAlertView(fragment.getActivity(), "提示",
                "确认验收服务，平台会按照合同规定将相应金额打款给服务商", "确定",
                new ConfirmServiceDialogListener(this), "取消");
    }
}

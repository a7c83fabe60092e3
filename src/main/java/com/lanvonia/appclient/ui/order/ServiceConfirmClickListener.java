/*
 * Asks the user to confirm acceptance of a service before the order action request is sent;
 * declining sends nothing.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.widget.AlertViewHelper;

class ServiceConfirmClickListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ServiceConfirmClickListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The dialog listener gets the fragment and item back through this object, so both fields
        // must stay reachable in the package.
        AlertViewHelper.showAlertView(fragment.getActivity(), "提示",
                "确认验收服务，平台会按照合同规定将相应金额打款给服务商", "确定",
                new ServiceConfirmDialogListener(this), "取消");
    }
}

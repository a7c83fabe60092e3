/*
 * Handles the provider list reply for OrderDetailActivity and calls showPromptInfo in both
 * outcomes. Any non-null reply sets serviceFee. A non-empty list is appended to serviceProviders,
 * replaces the adapter's contents and hides the no-data view. An empty list or a failure shows the
 * no-data view with a prompt text.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderSubmit;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

class ServiceProviderListCallback extends JsonResponseCallback<OrderSubmit> {
    final OrderDetailActivity activity;

    ServiceProviderListCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderSubmit response) {
        activity.showPromptInfo();
        if (null != response) {
            activity.serviceFee = response.getServiceFee();
            List<ServiceProviderResponse> sProviders = response.getSpList();
            if (!CollectionUtils.isEmpty(sProviders)) {
                activity.serviceProviders.addAll(sProviders);
                // ServiceProviderItemClickListener reads serviceProviders by position, so its
                // order has to match the adapter's.
                activity.adapter.replaceAll(sProviders);
                activity.noDataView.setVisibility(View.GONE);
            } else {
                // The empty-list prompt tells the user there are no providers yet and the platform
                // will contact some for them.
                activity.noDataPromptView.setText("暂无服务商，等待平台为您联系");
                activity.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showPromptInfo();
        activity.noDataPromptView.setText(msg);
        activity.noDataView.setVisibility(View.VISIBLE);
    }
}

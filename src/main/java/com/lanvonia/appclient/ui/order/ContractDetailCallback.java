/*
 * Receives the contract detail for ContractDetailActivity and hides the loading indicator in both
 * outcomes. A non-null reply is bound to the screen. When its picture list is not empty, the list
 * is appended to the activity's picList and handed to picAdapter; ContractPicItemClickListener
 * later reads picList by position.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderDetailResponse;
import com.lanvonia.appclient.ui.order.model.OrderPic;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

class ContractDetailCallback extends JsonResponseCallback<OrderDetailResponse> {
    final ContractDetailActivity activity;

    ContractDetailCallback(ContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderDetailResponse response) {
        activity.hideLoading();
        if (null != response) {
            activity.bindDetail(response);
            List<OrderPic> orderPics = response.getPicList();
            // When the list is empty, picList and the adapter are left as they were.
            if (!CollectionUtils.isEmpty(orderPics)) {
                activity.picList.addAll(orderPics);
                activity.picAdapter.setContractPic(orderPics);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showMessage(msg);
        activity.hideLoading();
    }
}

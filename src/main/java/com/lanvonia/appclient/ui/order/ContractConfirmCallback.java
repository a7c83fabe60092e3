/*
 * Handles the server reply to a contract confirmation for ContractDetailActivity. On success it
 * shows a confirmation message, posts StubModel, SimpleModel and BlankModel events on the default
 * EventBus so their subscribers can react, and then finishes the activity. On failure it only
 * shows the server's message and leaves the screen open.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.event.SimpleModel;
import com.lanvonia.appclient.event.StubModel;
import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;

import de.greenrobot.event.EventBus;

class ContractConfirmCallback extends JsonResponseCallback<ErrorInfo> {
    final ContractDetailActivity activity;

    ContractConfirmCallback(ContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ErrorInfo response) {
        activity.showMessage("合同已确认");
        EventBus.getDefault().post(new StubModel());
        EventBus.getDefault().post(new SimpleModel());
        EventBus.getDefault().post(new BlankModel());
        activity.defaultFinish();
    }

    @Override
    public void onFailure(String msg) {
        activity.showMessage(msg);
    }
}

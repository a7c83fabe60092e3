/*
 * Handles the evaluation submit reply for EvaluateActivity. A non-null success hides the loading
 * indicator, shows a success message, posts a SimpleModel event on the default EventBus and
 * finishes the activity. A failure re-enables submitButton so the user can retry, hides the
 * loading indicator and shows the server's message.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.event.SimpleModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

import de.greenrobot.event.EventBus;

class EvaluateSubmitCallback extends JsonResponseCallback<ApiStatusResponse> {
    final EvaluateActivity activity;

    EvaluateSubmitCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiStatusResponse response) {
        if (null != response) {
            activity.hideLoading();
            activity.showMessage("提交成功");
            EventBus.getDefault().post(new SimpleModel());
            activity.finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.submitButton.setEnabled(true);
        activity.hideLoading();
        activity.showMessage(msg);
    }
}

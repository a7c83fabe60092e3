/*
 * Handles the reply to a consult submission. Error code 0 shows a success message and closes the
 * screen; a nonzero code shows a retry message; a failure shows the given error text.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.event.HolderModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.EmptyResponse;

import de.greenrobot.event.EventBus;

class ServiceConsultSubmitCallback extends JsonResponseCallback<EmptyResponse> {
    final ServiceConsultActivity activity;

    ServiceConsultSubmitCallback(ServiceConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyResponse response) {
        // A HolderModel event is posted on the default EventBus on every success callback before
        // the null check, so subscribers hear of it even when the response is null or reports an
        // error.
        EventBus.getDefault().post(new HolderModel());
        if (response != null) {
            activity.dismissProgress();
            if (response.getErrorCode() == 0) {
                activity.showMessage("提交成功");
                activity.finish();

            } else {
                activity.showMessage("提交失败，请重试！");
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.dismissProgress();
        activity.showMessage(errorMessage);
    }
}

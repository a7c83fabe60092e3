/*
 * Handles the server reply to a bid change made from AdjustBidActivity. Both outcomes close the
 * progress dialog, finish the screen and show the server's text or the error. Only success also
 * posts a UserInfo event, named with the activity's pageName, on the default EventBus so that
 * subscribers elsewhere can react to the change.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.event.UserInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

import de.greenrobot.event.EventBus;

class AdjustBidCallback extends JsonResponseCallback<ApiStatusResponse> {
    private final AdjustBidActivity activity;

    AdjustBidCallback(AdjustBidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiStatusResponse result) {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setName(activity.pageName);
        EventBus.getDefault().post(userInfo);
        activity.defaultFinish();
        activity.showMessage(result.getSucMsg());
    }

    @Override
    public void onFailure(String error) {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        activity.defaultFinish();
        activity.showMessage(error);
    }
}

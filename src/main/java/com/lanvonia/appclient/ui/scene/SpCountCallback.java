/*
 * Shows the provider count for the selected services in the activity's summary text, so a count of
 * 5 reads "5家服务商". A null result leaves the old text in place.
 */
package com.lanvonia.appclient.ui.scene;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.CountResult;

/**
 * 已选服务对应的服务商数量
 */
class SpCountCallback extends JsonResponseCallback<CountResult> {
    final SceneAreaActivity activity;

    SpCountCallback(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CountResult result) {
        if (result != null) {
            activity.providerSumText.setText(result.getCount() + "家服务商");
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.showMessage(errorInfo);
    }
}

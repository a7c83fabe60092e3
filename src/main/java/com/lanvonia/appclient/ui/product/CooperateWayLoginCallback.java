/*
 * Forwards the login result to the activity. Success calls onLoginSuccess and ignores the
 * EmptyResult payload. Failure shows the error message.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

class CooperateWayLoginCallback extends JsonResponseCallback<EmptyResult> {
    private final CooperateWayActivity activity;

    CooperateWayLoginCallback(final CooperateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyResult returnInfo) {
        activity.onLoginSuccess();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
    }
}

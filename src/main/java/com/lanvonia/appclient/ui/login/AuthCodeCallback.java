/*
 * Handles the reply to the verification-code request sent by
 * RegisterActivity.submitAuthCodeContent. A success needs no action, and a failure's error text is
 * shown to the user.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

class AuthCodeCallback extends JsonResponseCallback<EmptyResult> {
    final RegisterActivity activity;

    AuthCodeCallback(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onSuccess(EmptyResult result) {

    }

    @Override
    public void onFailure(String errorNo) {
        activity.showMessage(errorNo);
    }
}

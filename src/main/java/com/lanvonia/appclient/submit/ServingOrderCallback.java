/*
 * Stores the serving-order result from checkServingOrder in "is_has_serving_order"; a failed
 * request stores 0, while a null body leaves the earlier value.
 */
package com.lanvonia.appclient.submit;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.LoginResult;
import com.lanvonia.appclient.util.PreferenceHelper;

class ServingOrderCallback extends JsonResponseCallback<LoginResult> {

    final LoginManager manager;

    ServingOrderCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (loginResult != null) {
            int result = loginResult.getResult();
            PreferenceHelper.getInstance().putInt(
                    "is_has_serving_order", result);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        PreferenceHelper.getInstance().putInt("is_has_serving_order", 0);
    }

}

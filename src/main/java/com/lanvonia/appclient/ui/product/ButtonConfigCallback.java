/*
 * Receives the page's button configuration and passes its data to the detail activity's
 * setButtonConfigInfo. A null reply and a failed request both leave the current buttons as they
 * are.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.ButtonConfigResponse;

/**
 * 界面按钮配置
 */
class ButtonConfigCallback extends JsonResponseCallback<ButtonConfigResponse> {

    final CateProductDetailsBActivity activity;

    ButtonConfigCallback(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ButtonConfigResponse response) {
        if (response != null) {
            activity.setButtonConfigInfo(response.getData());
        }
    }

    @Override
    public void onFailure(String message) {
    }
}

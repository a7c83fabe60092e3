/*
 * Handles the price-optimization reply. Success hands the InfoResponse to PriceHighActivity's
 * handler as message 99 after a 3000 ms delay, where it is shown; failure moves the activity
 * straight to state 4 with the error text.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.os.Message;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.InfoResponse;

class PriceHighResultCallback extends JsonResponseCallback<InfoResponse> {
    private final PriceHighActivity activity;

    PriceHighResultCallback(PriceHighActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InfoResponse infoResponse) {
        Message stateMsg = Message.obtain();
        stateMsg.what = 99;
        stateMsg.obj = infoResponse;
        activity.handler.sendMessageDelayed(stateMsg, 3000L);
    }

    @Override
    public void onFailure(String error) {
        activity.applyState(4, null, error);
    }
}

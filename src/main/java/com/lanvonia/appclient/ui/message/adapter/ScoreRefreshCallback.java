/*
 * Handles the reply to a score refresh request: success posts a new empty BaseModel on the default
 * EventBus to notify subscribers.
 */
package com.lanvonia.appclient.ui.message.adapter;

import com.lanvonia.appclient.event.BaseModel;
import com.lanvonia.appclient.http.JsonResponseCallback;

import de.greenrobot.event.EventBus;

class ScoreRefreshCallback extends JsonResponseCallback<Object> {
    final MessageAdapter.ItemClickListener holder;

    ScoreRefreshCallback(MessageAdapter.ItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        EventBus.getDefault().post(new BaseModel());
    }

    /**
     * Failures are dropped; no event is posted and nothing is shown.
     */
    @Override
    public void onFailure(String s) {

    }
}

/*
 * Handles the account-binding response. Success posts a PlainModel on the default EventBus and
 * then closes the activity through defaultFinish. Start and failure are empty, so after a failed
 * bind the screen stays open and no message is shown.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.submit.ResponseCallback;

import de.greenrobot.event.EventBus;

class CooperateWayBindCallback implements ResponseCallback {
    private final CooperateWayActivity activity;

    CooperateWayBindCallback(final CooperateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object returnInfo) {
        EventBus.getDefault().post(new PlainModel());
        // The event is posted before the activity finishes.
        activity.defaultFinish();
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}

/*
 * Shows or hides the new-dynamic badge on MeFragment from the new message count: a positive count
 * shows both icon and text, zero or less hides both, and a null response or a failure leaves them
 * as they were.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.NewMsgCountResponse;

class MeNewMessageCallback extends JsonResponseCallback<NewMsgCountResponse> {
    final MeFragment fragment;

    MeNewMessageCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NewMsgCountResponse response) {
        if (response != null) {
            int count = response.getNewMsgCount();
            if (count > 0) {
                fragment.newDynamicIcon.setVisibility(View.VISIBLE);
                fragment.newDynamicText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, so the surrounding views do not
                // shift when it hides.
                fragment.newDynamicIcon.setVisibility(View.INVISIBLE);
                fragment.newDynamicText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String errorString) {
    }
}

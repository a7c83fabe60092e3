/*
 * Shows or hides the new-order badge on MeFragment from the new order count: a positive count
 * shows both icon and text, zero or less hides both, and a null response or a failure leaves them
 * as they were.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.NewOrderCountResponse;

class MeOrderCountCallback extends JsonResponseCallback<NewOrderCountResponse> {
    final MeFragment fragment;

    MeOrderCountCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NewOrderCountResponse response) {
        if (response != null) {
            int count = response.getNewCount();
            if (count > 0) {
                fragment.newMessageIcon.setVisibility(View.VISIBLE);
                fragment.newMessageText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, so the surrounding views do not
                // shift when it hides.
                fragment.newMessageIcon.setVisibility(View.INVISIBLE);
                fragment.newMessageText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String errorString) {
    }
}

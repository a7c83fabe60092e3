/*
 * Callback for a request whose response is an ErrorInfo. Both handlers are empty, so neither
 * success nor failure changes the screen.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;

class ContactWayRequestCallback extends JsonResponseCallback<ErrorInfo> {
    private final ContactWayActivity activity;

    ContactWayRequestCallback(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ErrorInfo response) {
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}

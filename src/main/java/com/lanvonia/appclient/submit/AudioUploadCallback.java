/*
 * Receives the response to OrderManager.uploadAudio, sent once an order id exists; both handlers
 * are empty, so neither outcome changes any state.
 */
package com.lanvonia.appclient.submit;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;

class AudioUploadCallback extends JsonResponseCallback<ErrorInfo> {

    final OrderManager orderManager;

    AudioUploadCallback(OrderManager orderManager) {
        this.orderManager = orderManager;
    }

    @Override
    public void onSuccess(ErrorInfo result) {
    }

    @Override
    public void onFailure(String errorInfo) {
    }
}

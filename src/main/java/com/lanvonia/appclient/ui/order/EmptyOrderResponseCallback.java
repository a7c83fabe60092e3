/*
 * Receives an ErrorInfo reply and, on success, error or transport failure alike, leaves the
 * fragment, the list and the screen unchanged.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;

class EmptyOrderResponseCallback extends JsonResponseCallback<ErrorInfo> {
    final OrderListFragment fragment;

    EmptyOrderResponseCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ErrorInfo response) {
        if (response != null && response.getErrorCode() == 0) {
        }
    }

    @Override
    public void onFailure(String error) {
    }
}

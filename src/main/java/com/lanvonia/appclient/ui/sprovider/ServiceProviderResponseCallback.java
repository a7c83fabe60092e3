/*
 * Applies the provider-info reply to the details screen, binding it to the activity and to the
 * current adapter, and ends the loading dialog on success, null or failure.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;

class ServiceProviderResponseCallback extends JsonResponseCallback<ServiceProviderResponse> {

    final ServiceProviderDetailsActivity activity;

    ServiceProviderResponseCallback(ServiceProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServiceProviderResponse response) {
        if (response != null) {
            activity.bindResponse(response);
            // activity.adapter must be set before this reply arrives, or this line throws
            // NullPointerException.
            activity.adapter.setProviderData(response);
        }
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
        activity.loadingDialog.notifyFinish();
    }
}

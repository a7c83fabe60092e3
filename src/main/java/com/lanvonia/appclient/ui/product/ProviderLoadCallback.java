/*
 * Picks the provider for the service screen from the provider response and shows it. The loading
 * dialog is notified on success, on empty data and on failure.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

class ProviderLoadCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {

    final TrusteeshipServiceActivity activity;

    ProviderLoadCallback(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(CategoryServiceProviderResponse categoryServiceProviderResponse) {
        if (categoryServiceProviderResponse != null && !CollectionUtils.isEmpty(
                categoryServiceProviderResponse.getData())) {
            // Every pass assigns element 0, so the result is the first provider in the list
            // regardless of the list's length.
            for (int i = 0; i < categoryServiceProviderResponse.getData().size(); i++) {
                activity.serviceProvider = categoryServiceProviderResponse.getData().get(0);
            }
            // Skipped for null or empty data, which leaves any earlier provider in place.
            activity.setServiceProviderData(activity.serviceProvider);
        }
        activity.loadingDialog.notifyFinish();
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
    }

}

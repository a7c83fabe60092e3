/*
 * Receives the provider list for the product detail screen. When the list has rows, the first row
 * becomes the activity's serviceProvider and is passed to setServiceProviderData. Whatever the
 * reply, the loading dialog is told to finish, and a failure also shows the server message.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

/**
 * @Description:获取服务商
 *
 */
class ProductDetailsProviderCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {
    /**
     * Callbacks write straight into the activity's fields, so they must run on the UI thread.
     */
    final CategoryProductDetailsActivity activity;

    ProductDetailsProviderCallback(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse categoryServiceProviderResponse) {
        // serviceProvider is only replaced when the list has data; on a null or empty reply the
        // previous provider stays selected.
        if (categoryServiceProviderResponse != null && !CollectionUtils.isEmpty(categoryServiceProviderResponse.getData())) {
            for (int i = 0; i < categoryServiceProviderResponse.getData().size(); i++) {
                activity.serviceProvider = (CategoryServiceProviderRes) categoryServiceProviderResponse.getData().get(0);
            }
            // setServiceProviderData gets the same object now held in serviceProvider. That object
            // is where the release button later reads spId.
            activity.setServiceProviderData(activity.serviceProvider);
        }
        // The dialog is finished on both paths so a reply can never leave it spinning.
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String message) {
        // No provider field changes on failure, so a failed reload keeps the provider chosen from
        // an earlier reply.
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
    }

}

/*
 * Fills the details screen's serviceProvider from the provider list response, sharing that field
 * with the user's own pick.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

/**
 * The first provider of the product becomes the one a plan request goes to, until the user picks
 * another.
 */
class SelectProviderCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {

    final CateProductDetailsBActivity activity;

    SelectProviderCallback(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {
        // The null check on serviceProvider keeps a provider the user already picked from being
        // replaced by a list that arrives late. An empty or null list leaves the field unset.
        if (response != null && !CollectionUtils.isEmpty(response.getData())
                && activity.serviceProvider == null) {
            activity.serviceProvider = response.getData().get(0);
        }
    }

    @Override
    public void onFailure(String message) {
    }
}

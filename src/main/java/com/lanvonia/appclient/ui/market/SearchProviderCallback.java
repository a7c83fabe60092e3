/*
 * Handles the provider check that follows a product check with no products. If providers are
 * found, the result tabs are built with the provider tab selected through
 * SearchProductCallback.showResultTabs; otherwise the result area gives way to the no-data layout.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;

/**
 * Runs only when the keyword found no products: providers open the provider tab, and with none
 * either the no-data form is shown.
 */
class SearchProviderCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {
    final SearchActivity activity;

    SearchProviderCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {
        activity.dismissProgressDialog();
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            // Index 1 is the 服务商 tab, so the tabs open on the providers that were just found.
            SearchProductCallback.showResultTabs(activity, 1);
        } else {
            activity.hasDataLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            // Every branch, the failure path included, makes the search button clickable again.
            activity.rightNameView.setClickable(true);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.dismissProgressDialog();
        activity.showMessage(errorInfo);
        activity.rightNameView.setClickable(true);
    }
}

/*
 * Applies one provider page to the activity's providerAdapter and advances providerBegin and
 * providerEnd for the next pull up. It stops the refresh spinner first on every path, which also
 * ends the spinner left running by a product reload.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

/**
 * A window of the product's providers. A refresh replaces the list, otherwise the rows are
 * appended; the window then moves past the rows received.
 */
class ProviderCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {

    final CateProductDetailsBActivity activity;
    final boolean refresh;

    ProviderCallback(CateProductDetailsBActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {
        activity.refreshLayout.onRefreshComplete();
        if (response == null || CollectionUtils.isEmpty(response.getData())) {
            // An empty refresh clears the list, so a product with no providers shows none. An
            // empty pull up keeps the rows and leaves the window where it was.
            if (refresh) {
                activity.providerAdapter.clear();
            }
            return;
        }
        if (refresh) {
            activity.providerAdapter.replaceAll(response.getData());
        } else {
            activity.providerAdapter.addAll(response.getData());
        }
        // With begin 0 and 10 rows, begin becomes 10 and end 19.
        activity.providerBegin += response.getData().size();
        activity.providerEnd = activity.providerBegin + 10 - 1;
    }

    @Override
    public void onFailure(String message) {
        activity.refreshLayout.onRefreshComplete();
        activity.showMessage(message);
    }
}

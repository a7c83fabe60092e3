/*
 * Receives the parsed category products for ReleaseNeedSuccessActivity. On success it hands the
 * list to the activity's adapter, on failure it shows the error text, and in both cases it closes
 * the loading dialog.
 */
package com.lanvonia.appclient.ui.market;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;

class CategoryDataCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final ReleaseNeedSuccessActivity activity;

   CategoryDataCallback(ReleaseNeedSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryProductsResponse data) {
        if (data != null) {
            activity.adapter.setListData(data.getData());
        }

        // Runs even when data is null, so the dialog always closes.
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showMessage(errorMsg);
        activity.loadingDialog.notifyFinish();
    }
}

/*
 * Handles the header product response for CategoryProductListActivity. A non-empty list replaces
 * categoryResponses and is passed to setProductHeaderData. Success then always requests the
 * sub-category list, which ActivityCategoryCallback handles, while failure ends the chain with a
 * message.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.mirror.android.common.util.CollectionUtils;

class ActivityHeaderCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final CategoryProductListActivity activity;

    ActivityHeaderCallback(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        if (!CollectionUtils.isEmpty(response.getData())) {
            activity.categoryResponses.clear();
            activity.categoryResponses.addAll(response.getData());

            activity.setProductHeaderData(response.getData());
        }
        // This runs even when the header list is empty, so missing header data never blocks the
        // sub-category request.
        activity.getSubCatListData();//获取在该分类下的二级类列表
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.notifyFinish();
        activity.showMessage(message);
    }
}

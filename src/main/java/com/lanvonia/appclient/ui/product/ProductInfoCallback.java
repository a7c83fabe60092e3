/*
 * Starts the product detail load and is reached through getProductInfo, for example on pull down.
 * It stores the reply as categoryProduct and prodCode before the follow-up requests run, so
 * handlers such as SchemeClick can read them.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;

/**
 * The product detail. On success the header is filled and the evaluations, success case and
 * providers of the product are requested.
 */
class ProductInfoCallback extends JsonResponseCallback<CategoryProductListResponse> {

    final CateProductDetailsBActivity activity;

    ProductInfoCallback(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryProductListResponse response) {
        if (response != null) {
            activity.categoryProduct = response;
            activity.prodCode = response.getCode();
            activity.setProductInfoData(response);
            activity.loadProductGoodEvaluate(response.getProductId());
            activity.loadSuccessCaseDatas();
            activity.getCategorySelectProvider();
            // true makes ProviderCallback replace the provider list. This pairs with
            // PullRefreshListener resetting providerBegin and providerEnd to 0.
            activity.getProviderData(response.getProductId(), true);
        }
        // The refresh spinner is not stopped here on success. ProviderCallback stops it when the
        // provider page arrives, or the failure path below stops it.
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String message) {
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
        activity.refreshLayout.onRefreshComplete();
    }
}

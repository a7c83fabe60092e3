/*
 * Handles the product details response. It renders the data, keeps the response on the activity,
 * then starts the provider request and the good-evaluation request for the same product id.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;

class ProductDetailLoadCallback extends JsonResponseCallback<CategoryProductListResponse> {

    final CategoryProductDetailsActivity activity;

    ProductDetailLoadCallback(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(CategoryProductListResponse categoryProductListResponse) {
        if (categoryProductListResponse != null) {
            activity.setProductInfoData(categoryProductListResponse);
            // Stored for other handlers, such as the back and supervision clicks, which read its
            // product id for logging.
            activity.productListResponse = categoryProductListResponse;
            activity.getProviderData(categoryProductListResponse.getProductId());
            activity.loadProductGoodEvaluate(categoryProductListResponse.getProductId());
        }
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
    }
}

/*
 * Receives the review-list response for the product page. A non-null result is handed to the
 * activity to render, while a null result or a failed request hides the review section so no empty
 * block is left on screen.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateListResponse;

/**
 * @Description:服务商点评列表
 * 
 */
class ProductDetailsCallback extends JsonResponseCallback<EvaluateListResponse> {
    final CategoryProductDetailsActivity activity;

    ProductDetailsCallback(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EvaluateListResponse evaluateListResponse) {
        if (evaluateListResponse != null) {
            activity.showEvaluation(evaluateListResponse);
        } else {
            activity.evaluateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.evaluateLayout.setVisibility(View.GONE);
    }

}

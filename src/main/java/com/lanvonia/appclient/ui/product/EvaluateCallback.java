/*
 * Passes a non-null evaluation reply to the activity's showEvaluates, which decides how to render
 * it. A null reply or a failed request hides productEvaluateLayout instead. A failure shows no
 * message, so the section simply disappears.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateListResponse;

/**
 * The product's good evaluations. The section is hidden when none come back.
 */
class EvaluateCallback extends JsonResponseCallback<EvaluateListResponse> {

    final CateProductDetailsBActivity activity;

    EvaluateCallback(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EvaluateListResponse response) {
        if (response != null) {
            activity.showEvaluates(response);
        } else {
            activity.productEvaluateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.productEvaluateLayout.setVisibility(View.GONE);
    }
}

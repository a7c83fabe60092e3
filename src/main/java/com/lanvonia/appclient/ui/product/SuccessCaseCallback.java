/*
 * Fills the success case section of the product details screen from the case list, storing the
 * first case in the activity's successCase field before it is drawn.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseListHttpResponseObject;
import com.mirror.android.common.util.CollectionUtils;

/**
 * The product's first success case. Without one the success case section is hidden.
 */
class SuccessCaseCallback extends JsonResponseCallback<ProSuccessCaseListHttpResponseObject> {

    final CateProductDetailsBActivity activity;

    SuccessCaseCallback(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProSuccessCaseListHttpResponseObject response) {
        if (response != null && !CollectionUtils.isEmpty(response.getData())) {
            // Only the first case is used; the rest of the list is dropped.
            activity.successCase = response.getData().get(0);
            activity.successCaseAll.setVisibility(View.VISIBLE);
            activity.setSuccessCaseData(activity.successCase);
        } else {
            activity.successCaseAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String message) {
        // A failed request hides the section the same way an empty list does.
        activity.successCaseAll.setVisibility(View.GONE);
    }
}

/*
 * Handles the reply to a category-list request for the provider details screen by passing a
 * non-empty list to the screen's adapter as analyst order data and showing the error text on
 * failure.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.CategoryListResponse;

class AnalystOrderCallback extends JsonResponseCallback<CategoryListResponse> {

	final ServiceProviderDetailsActivity activity;

	AnalystOrderCallback(ServiceProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CategoryListResponse response) {
		if (response != null) {
			if (response.getData().size() > 0) {
				activity.adapter.setAnalystOrderData(response.getData());
			}
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.showMessage(errorMessage);
	}

}

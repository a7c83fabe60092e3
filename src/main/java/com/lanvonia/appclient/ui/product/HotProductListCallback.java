/*
 * First step of loading a category. It replaces categoryProducts with the hot products in the
 * reply, or leaves the list empty when none come back, then calls getSubCatListData to continue.
 * On failure the chain stops here: the dialog closes and the message is shown.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.mirror.android.common.util.CollectionUtils;

/**
 * The category's hot products; the sub-category step always follows a success.
 */
class HotProductListCallback extends JsonResponseCallback<CategoryProductsResponse> {

	final CatProductListFragment fragment;

	HotProductListCallback(CatProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(CategoryProductsResponse response) {
		// The list is cleared before the check so an empty reply cannot keep products from an
		// earlier category.
		fragment.categoryProducts.clear();
		if (response != null && !CollectionUtils.isEmpty(response.getData())) {
			fragment.categoryProducts.addAll(response.getData());
		}
		fragment.getSubCatListData();
	}

	@Override
	public void onFailure(String message) {
		fragment.dismissLoadingDialog();
		fragment.showMessage(message);
	}
}

/*
 * Turns the sub-category response into the fragment's shared categories list, hands it to
 * productAdapter as tabs, then loads the first tab's products.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.ProductCategory;
import com.lanvonia.appclient.ui.product.model.ProductCategoryResponse;

/**
 * Builds the tabs: tab 0 is the hot tab of the category itself, then one tab per sub-category.
 * The hot tab's products load next.
 */
class SubCategoryListCallback extends JsonResponseCallback<ProductCategoryResponse> {

	final CatProductListFragment fragment;

	SubCategoryListCallback(CatProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ProductCategoryResponse response) {
		// Clearing first means a repeated load rebuilds the tabs instead of appending to them.
		// With three sub-categories the list ends up as four tabs, the hot one at index 0.
		fragment.categories.clear();
		ProductCategory hot = new ProductCategory();
		hot.setProdCategoryId(fragment.hotCategoryId);
		hot.setName("热门");
		fragment.categories.add(hot);
		if (response != null && response.getData() != null) {
			fragment.categories.addAll(response.getData());
		}
		fragment.productAdapter.setTabSizeData(fragment.categories);
		fragment.refreshPageHotService(fragment.hotCategoryId, true);
	}

	@Override
	public void onFailure(String message) {
		fragment.dismissLoadingDialog();
		fragment.showMessage(message);
	}
}

/*
 * Applies one page of the sub-category product list to CatProductListFragment. It updates the
 * adapter, displayedProducts, the empty-state view, the footer and the commonBegin/commonEnd
 * window that the next pull-up request reads. The dialog and spinner are closed before any check,
 * so a dropped or failed reply still ends the loading state.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.mirror.android.common.util.CollectionUtils;

/**
 * A page of the sub-category tab. A pull down (or a tab switch) replaces the rows, a pull up appends them.
 * A page for a tab that is no longer shown is dropped.
 */
class CommonProductListCallback extends JsonResponseCallback<CategoryProductsResponse> {

	final CatProductListFragment fragment;
	final boolean isPullDown;
	final int screenPosition;

	CommonProductListCallback(CatProductListFragment fragment, boolean isPullDown, int screenPosition) {
		this.fragment = fragment;
		this.isPullDown = isPullDown;
		this.screenPosition = screenPosition;
	}

	@Override
	public void onSuccess(CategoryProductsResponse response) {
		fragment.dismissLoadingDialog();
		fragment.refreshLayout.onRefreshComplete();
		// For example, a request made on tab 2 that answers after the user moved to tab 3 returns
		// here without touching the list.
		if (screenPosition != fragment.getTabPosition()) {
			return;
		}
		boolean empty = response == null || CollectionUtils.isEmpty(response.getData());
		if (empty) {
			if (isPullDown) {
				fragment.displayedProducts.clear();
				fragment.productAdapter.setCommonProductListData(fragment.displayedProducts, null);
				fragment.noDataLayout.setVisibility(View.VISIBLE);
				fragment.promptInfoView.setText("暂无相关产品");
			}
			// On an empty pull-up page the shown rows stay, and only the footer is added.
			showMoreFooter();
			return;
		}
		fragment.noDataLayout.setVisibility(View.GONE);
		if (isPullDown) {
			fragment.displayedProducts.clear();
			// The adapter takes the reply list itself. displayedProducts is cleared here and
			// refilled from the same list just below, so both end up holding the same rows.
			fragment.productAdapter.setCommonProductListData(response.getData(), null);
		} else {
			fragment.productAdapter.addCommonProductListData(response.getData(), null);
		}
		fragment.displayedProducts.addAll(response.getData());
		// With begin 0 and 10 rows, begin becomes 10 and end 19.
		fragment.commonBegin += response.getData().size();
		fragment.commonEnd = fragment.commonBegin + 10 - 1;
		// A short page is the last one, so the "more" footer shows.
		if (response.getData().size() < 10) {
			showMoreFooter();
		}
	}

	/**
	 * Adds the "more" footer unless it is there already.
	 */
	private void showMoreFooter() {
		if (fragment.stickyListView.getFooterViewsCount() == 0) {
			fragment.stickyListView.addFooterView(fragment.footerView);
		}
	}

	@Override
	public void onFailure(String message) {
		fragment.dismissLoadingDialog();
		fragment.refreshLayout.onRefreshComplete();
		fragment.showMessage(message);
	}
}

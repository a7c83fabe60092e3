/*
 * Sends the refresh layout's two gestures to the fragment's loaders. A contentType of 0 picks the
 * hot loaders, and any other value picks the sub-category loaders.
 */
package com.lanvonia.appclient.ui.product;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pull down reloads the first page of the shown tab; pull up loads its next page.
 */
class CatProductRefreshListener implements OnPullUpRefreshListener {

	final CatProductListFragment fragment;

	CatProductRefreshListener(CatProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownRefresh() {
		if (fragment.contentType == 0) {
			fragment.refreshPageHotService(fragment.categoryId, true);
		} else {
			fragment.refreshPageContent(fragment.categoryId, true);
		}
	}

	@Override
	public void onPullUpRefresh() {
		if (fragment.contentType == 0) {
			// The current tab position goes with the request so the reply can be dropped if the
			// user switches tabs before it arrives.
			fragment.getProductListHot(fragment.categoryId, false, fragment.getTabPosition());
		} else {
			fragment.getCommonProductList(fragment.categoryId, false, fragment.getTabPosition());
		}
	}
}

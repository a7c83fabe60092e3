/*
 * Pull handlers for the product search list. They store loadMode on the fragment, and for pull-up
 * also loadOffset, before requesting a page with getProductListHot.
 */
package com.lanvonia.appclient.ui.market;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the first page of products (mode 2, page 1). Pulling up loads the page
 * after the products already shown (mode 3, from their count).
 */
class ProductRefreshListener implements OnPullUpRefreshListener {
    final SearchProductListFragment fragment;

    ProductRefreshListener(SearchProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.loadMode = 2;
        fragment.getProductListHot(1);
    }

    @Override
    public void onPullUpRefresh() {
        fragment.loadMode = 3;
        // Example: 25 products give offset 25 and page 3, since integer division drops the partial
        // page.
        fragment.loadOffset = fragment.productList.size();
        // With ten products per page the next page ends at (page * 10 - 1), e.g. 10 products give
        // page 2, rows 10 to 19.
        fragment.getProductListHot(fragment.loadOffset / 10 + 1);
    }
}

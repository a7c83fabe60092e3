/*
 * Handles product results for the fragment's pull-to-refresh list, using loadMode as set by
 * ProductRefreshListener. Mode 2 replaces the adapter's data and mode 3 appends to it. pageOffset
 * counts the items loaded so far, and the next page is derived from it. Data under any other mode
 * leaves the adapter as it was. Both outcomes hide loading and end the pull gesture.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.mirror.android.common.util.CollectionUtils;

class FragmentProductCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final CategoryProductListFragment fragment;

    FragmentProductCallback(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        fragment.hideLoading();
        if (!CollectionUtils.isEmpty(response.getData())) {//根据id查询分类商品列表
            if (fragment.loadMode == 2) {
                // A replace restarts the count from this page alone, so 10 items gives pageOffset
                // 10.
                fragment.pageOffset = 0;
                fragment.pageOffset += response.getData().size();
                fragment.productAdapter.setCommonProductListData(response.getData(), fragment.category);
            } else if (fragment.loadMode == 3) {
                fragment.pageOffset += response.getData().size();

                fragment.productAdapter.addCommonProductListData(response.getData(), fragment.category);
            }
        } else {
            // An empty page while appending keeps the current list. Otherwise the adapter shows
            // its no-data state and is given the header product count.
            if (fragment.loadMode != 3) {
                fragment.productAdapter.showNoProdList("noDataShow", fragment.responses.size());
            }
        }
        fragment.pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onFailure(String message) {
        fragment.showMessage(message);
        fragment.hideLoading();
        fragment.pullRefreshList.onRefreshComplete();
    }
}

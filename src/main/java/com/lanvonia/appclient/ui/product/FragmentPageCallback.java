/*
 * Handles one page of products for the fragment's header list, which getCommonProductList
 * requests. It hides loading and resets the load-more footer, then shows moreButtonView when the
 * page looks like the last one. It replaces or appends the adapter's data depending on
 * isRefreshing, and moves the pageBegin/pageEnd window forward by the number of items received.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.mirror.android.common.util.CollectionUtils;

class FragmentPageCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final CategoryProductListFragment fragment;

    FragmentPageCallback(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        fragment.hideLoading();
        // The footer is put back to GONE on both outcomes because FragmentScrollListener only
        // requests more while it is GONE.
        fragment.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        if (!CollectionUtils.isEmpty(response.getData())) {
            // A page shorter than 10 items is taken as the end of the data.
            if (response.getData().size() < 10) {
                fragment.moreButtonView.setVisibility(View.VISIBLE);
            }
            if (fragment.isRefreshing) {
                fragment.hotProductAdapter.addCommonProductListData(response.getData(), fragment.category);
            } else {
                fragment.hotProductAdapter.setCommonProductListData(response.getData(), fragment.category);
            }
            // Example: pageBegin 10 with 7 items returned gives pageBegin 17 and pageEnd 26.
            fragment.pageBegin += response.getData().size();
            fragment.pageEnd = fragment.pageBegin + 10 - 1;
        } else {
            fragment.moreButtonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String message) {
        fragment.hideLoading();
        fragment.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        fragment.showMessage(message);
    }
}

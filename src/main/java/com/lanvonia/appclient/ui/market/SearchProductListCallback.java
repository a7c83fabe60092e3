/*
 * Handles a reply for the product tab of a search. It merges the products into the list the
 * fragment keeps, hands that whole list to the adapter, and then chooses between the list and the
 * no-data form from the merged result.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;

import java.util.List;

/**
 * Product results of a search. Load mode 3 (pull-up) appends a page; any other mode replaces the
 * list. An empty list shows the no-data form.
 */
class SearchProductListCallback extends JsonResponseCallback<CategoryProductsResponse> {
    final SearchProductListFragment fragment;

    SearchProductListCallback(SearchProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        // The dialog and the pull gesture end on every reply, including an empty one.
        fragment.dismissProgressDialog();
        fragment.refreshLayout.onRefreshComplete();
        List<CategoryProductListResponse> products = response != null ? response.getData() : null;
        // Any mode other than 3 clears the list first, so even a null reply empties it and shows
        // the no-data form. For example, with 10 rows shown, a page of 10 in mode 3 gives 20 rows,
        // while the same page in another mode gives 10.
        if (fragment.loadMode != 3) {
            fragment.productList.clear();
        }
        if (products != null) {
            fragment.productList.addAll(products);
        }
        // Both the append and the replace paths hand the adapter the full productList, not just
        // the new page.
        fragment.productAdapter.setListData(fragment.productList);
        // The form is chosen from the merged list, so an empty pull-up page leaves the existing
        // rows visible.
        if (fragment.productList.isEmpty()) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
        } else {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        // A failure keeps the current list and layouts and only reports the message.
        fragment.dismissProgressDialog();
        fragment.refreshLayout.onRefreshComplete();
        fragment.showMessage(errorInfo);
    }
}

/*
 * Applies one page of products to the market adapter, replacing the list on refresh and appending
 * otherwise, then advances the fragment's begin/end window. The pull-to-refresh spinner is stopped
 * whether the request succeeds or fails.
 */
package com.lanvonia.appclient.ui.market;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

class ProductListCallback extends JsonResponseCallback<CategoryProductsResponse> {
  final MarketFragment fragment;
  /**
   * True replaces the adapter's products; false appends to them.
   */
  final boolean refresh;

  ProductListCallback(MarketFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onSuccess(CategoryProductsResponse response) {
    if (response != null) {
      List<CategoryProductListResponse> products = response.getData();
      if (!CollectionUtils.isEmpty(products)) {
        if (refresh) {
          fragment.categoryAdapter.setProducts(products);
        } else {
          fragment.categoryAdapter.addProducts(products);
        }
        //每页10条
        fragment.begin += products.size();
        fragment.end = fragment.begin + 10 - 1;
      } else {
        // An empty refresh clears the products and resets the window to 0..9; an empty append
        // leaves products and window unchanged.
        if (refresh) {
          fragment.categoryAdapter.clearProducts();
          fragment.begin = 0;
          fragment.end = fragment.begin + 10 - 1;
        }
      }
    }
    fragment.pullRefreshList.onRefreshComplete();
  }

  @Override
  public void onFailure(String message) {
    fragment.pullRefreshList.onRefreshComplete();
  }
}

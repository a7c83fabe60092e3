/*
 * Handles the header product response for CategoryProductListFragment. A non-empty list replaces
 * responses and fills the header. Success always goes on to request the sub-category list, which
 * FragmentCategoryCallback handles. The loading indicator is hidden only on failure, because
 * success continues the chain.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.mirror.android.common.util.CollectionUtils;

class FragmentHeaderCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final CategoryProductListFragment fragment;

    FragmentHeaderCallback(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        if (!CollectionUtils.isEmpty(response.getData())) {
            fragment.responses.clear();
            fragment.responses.addAll(response.getData());

            fragment.setProductHeaderData(response.getData());
        }
        // This is called even when the header list was empty.
        fragment.getSubCatListData();//获取在该分类下的二级类列表
    }

    @Override
    public void onFailure(String message) {
        fragment.hideLoading();
        fragment.showMessage(message);
    }
}

/*
 * Handles the sub-category response for CategoryProductListFragment. A non-empty list replaces
 * products, its first entry becomes selectedCategoryId, and that choice is logged. Two or more
 * entries show headerListView with a new tabbed CategoryProductAdapter and load the first
 * category's products. One entry or none shows pullRefreshList and loads page 1 through
 * getOneCommonProductList. Success leaves the loading indicator to the follow-up callback, while
 * failure hides it here.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.adapter.CategoryProductAdapter;
import com.lanvonia.appclient.ui.product.model.ProductCategoryResponse;
import com.mirror.android.common.util.CollectionUtils;

class FragmentCategoryCallback extends JsonResponseCallback<ProductCategoryResponse> {

    final CategoryProductListFragment fragment;

    FragmentCategoryCallback(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ProductCategoryResponse response) {
        if (!CollectionUtils.isEmpty(response.getData())) {//判断二级类别列表
            fragment.products.clear();
            fragment.products.addAll(response.getData());
            // get(0) is safe because the list was checked as non-empty, and the first sub-category
            // is the default selection.
            fragment.selectedCategoryId = fragment.products.get(0).getProdCategoryId();

            DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_cat_item", "catId:" + fragment.selectedCategoryId);

            if (response.getData().size() >= 2) {//判断二级分类列表
                fragment.headerListView.setVisibility(View.VISIBLE);
                fragment.pullRefreshList.setVisibility(View.GONE);

                // The adapter is built with the host activity as its context.
                fragment.hotProductAdapter = new CategoryProductAdapter(fragment.getActivity());
                fragment.hotProductAdapter.setTabSizeData(response.getData());
                fragment.headerListView.setAdapter(fragment.hotProductAdapter);

                // 获取对应的分类商品列表
                fragment.getCommonProductList(fragment.selectedCategoryId, false);

            } else {//只有一个二级分类，即本身
                fragment.headerListView.setVisibility(View.GONE);
                fragment.pullRefreshList.setVisibility(View.VISIBLE);
                fragment.getOneCommonProductList(1);
            }
        } else {
            // Without sub-categories, products still load through the single-list path, and view
            // visibility is left as it was.
            fragment.getOneCommonProductList(1);
        }
    }

    @Override
    public void onFailure(String message) {
        fragment.showMessage(message);
        fragment.hideLoading();
    }
}

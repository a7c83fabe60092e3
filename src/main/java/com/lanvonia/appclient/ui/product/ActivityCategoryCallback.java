/*
 * Handles the sub-category response for CategoryProductListActivity and decides which list the
 * screen uses. A non-empty list replaces productCategories, its first entry becomes subCategoryId,
 * and that choice is logged. With two or more entries, the sticky list gets a new
 * CategoryProductAdapter with one tab per entry, and getCommonProductList loads the first
 * category's products. With one entry or none, the pull-to-refresh list is used through
 * getOneCommonProductList(1). The loading dialog is finished on both success and failure.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.adapter.CategoryProductAdapter;
import com.lanvonia.appclient.ui.product.model.ProductCategoryResponse;
import com.mirror.android.common.util.CollectionUtils;

class ActivityCategoryCallback extends JsonResponseCallback<ProductCategoryResponse> {

    final CategoryProductListActivity activity;

    ActivityCategoryCallback(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductCategoryResponse response) {
        if (!CollectionUtils.isEmpty(response.getData())) {//判断二级类别列表
            activity.productCategories.clear();
            activity.productCategories.addAll(response.getData());
            // get(0) cannot fail here because the list was checked as non-empty above, and the
            // first entry is the default selection.
            activity.subCategoryId = activity.productCategories.get(0).getProdCategoryId();

            DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_cat_item",
                    "catId:" + activity.subCategoryId);

            // Example: a response with 3 sub-categories takes this branch and builds 3 tabs, while
            // a response with 1 takes the else branch.
            if (response.getData().size() >= 2) {//判断二级分类列表
                activity.stickyListView.setVisibility(View.VISIBLE);
                activity.pullToRefreshListView.setVisibility(View.GONE);

                activity.subCategoryAdapter = new CategoryProductAdapter(activity);
                activity.subCategoryAdapter.setTabSizeData(response.getData());
                activity.stickyListView.setAdapter(activity.subCategoryAdapter);

                // 获取对应的分类商品列表
                activity.getCommonProductList(activity.subCategoryId, false);
            } else {//只有一个二级分类，即本身
                activity.stickyListView.setVisibility(View.GONE);
                activity.pullToRefreshListView.setVisibility(View.VISIBLE);
                activity.getOneCommonProductList(1);
            }
        } else {
            // An empty list still loads products through the single-list path at page 1, but
            // neither list's visibility is changed.
            activity.getOneCommonProductList(1);
        }

        // This runs once the follow-up request has been started, not after it completes.
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String message) {
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
    }
}

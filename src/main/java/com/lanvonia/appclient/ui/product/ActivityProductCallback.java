/*
 * Handles product results for the activity's single pull-to-refresh list, using activity.loadMode
 * to choose the action. Mode 2 replaces the adapter's data and mode 3 appends to it. lastOffset
 * counts the items loaded so far, and ProductRefreshListener-style paging derives the next page
 * from it. Data arriving under any other mode leaves the adapter untouched. Both outcomes end the
 * pull gesture and the loading dialog.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.mirror.android.common.util.CollectionUtils;

class ActivityProductCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final CategoryProductListActivity activity;

    ActivityProductCallback(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        if (!CollectionUtils.isEmpty(response.getData())) {//根据id查询分类商品列表
            if (activity.loadMode == 2) {
                // A replace restarts the count from this page alone, so 10 items gives lastOffset
                // 10.
                activity.lastOffset = 0;
                activity.lastOffset += response.getData().size();

                activity.categoryProductAdapter.setCommonProductListData(response.getData(), activity.category);
            } else if (activity.loadMode == 3) {
                activity.lastOffset += response.getData().size();

                activity.categoryProductAdapter.addCommonProductListData(response.getData(), activity.category);
            }
        } else {
            // An empty page while appending keeps the existing list. Otherwise the adapter shows
            // its no-data state and is given the number of header products.
            if (activity.loadMode != 3) {
                activity.categoryProductAdapter.showNoProdList("noDataShow", activity.categoryResponses.size());
            }
        }
        activity.pullToRefreshListView.onRefreshComplete();
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String message) {
        activity.showMessage(message);
        activity.pullToRefreshListView.onRefreshComplete();
        activity.loadingDialog.notifyFinish();
    }
}

/*
 * Handles one page of products for the activity's sticky sub-category list, which
 * getCommonProductList requests. It resets the load-more footer, shows moreView when the page
 * looks like the last one, and replaces or appends the adapter's data depending on
 * activity.refreshing. It then moves the beginIndex/endIndex window forward by the number of items
 * received.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.mirror.android.common.util.CollectionUtils;

class ActivityPageCallback extends JsonResponseCallback<CategoryProductsResponse> {

    final CategoryProductListActivity activity;

    ActivityPageCallback(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        // The footer is reset to GONE on success and on failure because ActivityScrollListener
        // only starts another request while it is GONE.
        activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        if (!CollectionUtils.isEmpty(response.getData())) {
            // A page shorter than 10 items is taken as the end of the data.
            if (response.getData().size() < 10) {
                activity.moreView.setVisibility(View.VISIBLE);
            }
            if (activity.refreshing) {
                activity.subCategoryAdapter.addCommonProductListData(response.getData(), activity.category);
            } else {
                activity.subCategoryAdapter.setCommonProductListData(response.getData(), activity.category);
            }
            // Example: beginIndex 0 with 10 items returned gives beginIndex 10 and endIndex 19, a
            // window of 10 items.
            activity.beginIndex += response.getData().size();
            activity.endIndex = activity.beginIndex + 10 - 1;
        } else {
            activity.moreView.setVisibility(View.VISIBLE);
        }
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String message) {
        activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
    }
}

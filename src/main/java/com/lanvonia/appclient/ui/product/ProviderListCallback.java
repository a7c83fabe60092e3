/*
 * Applies a page of providers for the filter screen. The listMode set by the caller chooses
 * between replacing the list (2) and appending to it (3). pageStart tracks how many rows are
 * loaded, for use in the next request.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.ListView;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

class ProviderListCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {

    final CategoryChangeProviderActivity activity;

    ProviderListCallback(CategoryChangeProviderActivity activity) { this.activity = activity; }

    @Override public void onSuccess(CategoryServiceProviderResponse categoryServiceProviderResponse) {
        activity.dismissProgressDialog();
        if (categoryServiceProviderResponse != null) {
            if (!CollectionUtils.isEmpty(categoryServiceProviderResponse.getData())) {
                // Hands the current product to the adapter before it binds the rows.
                activity.providerAdapter.getProductInfo(activity.productInfo);
                activity.noDataLayout.setVisibility(View.GONE);
                activity.providerListView.setVisibility(View.VISIBLE);
                if (activity.listMode == 2) {    // reload
                    // On reload the backing list is cleared and the view is scrolled to the top,
                    // and pageStart restarts at this page's size.
                    activity.serviceProviders.clear();
                    ListView refreshableView = activity.providerListView.getRefreshableView();
                    refreshableView.smoothScrollToPosition(0);
                    activity.pageStart = categoryServiceProviderResponse.getData().size();
                    activity.providerAdapter.setProviderListData(categoryServiceProviderResponse.getData());
                } else if (activity.listMode == 3) { // append
                    // On append pageStart grows by the page size. For example, 10 rows loaded plus
                    // 8 more gives 18.
                    activity.pageStart += categoryServiceProviderResponse.getData().size();
                    activity.providerAdapter.addProviderListData(categoryServiceProviderResponse.getData());
                }
                // Keeps serviceProviders parallel to the adapter rows, since
                // ProviderSelectClickListener looks up taps by their position in it.
                activity.serviceProviders.addAll(categoryServiceProviderResponse.getData());
            } else {
                // An empty page while appending means there are no more rows, so the existing list
                // stays visible. In any other mode the empty prompt replaces the list.
                if (activity.listMode != 3) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.promptIcon.setVisibility(View.VISIBLE);
                    activity.providerListView.setVisibility(View.GONE);
                    activity.promptInfo.setText("暂时没有服务商");
                }
            }
        }
        // Reached on null responses too, so the pull indicator stops on every success path.
        activity.providerListView.onRefreshComplete();
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
        activity.dismissProgressDialog();
        activity.providerListView.onRefreshComplete();
    }

}

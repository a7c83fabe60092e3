/*
 * Applies a provider search reply to the provider selection screen and keeps the screen's
 * providers list, its adapter and the paging offset in step. Mode 2 replaces the shown list and
 * scrolls back to the top, while mode 3 appends a later page. If a reply carries no providers, the
 * list is hidden behind an empty-state prompt, except in mode 3, where the list already loaded
 * stays. Success and failure both end the refresh animation and close the loading dialog.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.mirror.android.common.util.CollectionUtils;

class ProviderListCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {

    final SelectProviderActivity activity;

    ProviderListCallback(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {
        if (response != null) {
            if (!CollectionUtils.isEmpty(response.getData())) {

                // The adapter receives the screen's current productInfo before any rows are set.
                activity.providerAdapter.getProductInfo(activity.productInfo);
                activity.noDataLayout.setVisibility(View.GONE);
                activity.promptIcon.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.promptInfo.setVisibility(View.GONE);
                // providers is cleared in both modes, so after a mode 3 page it holds only that
                // page while the adapter holds every page loaded.
                activity.providers.clear();
                if (activity.mode == 2) {
                    // A fresh load sets offset to the reply size, such as 10, and each later page
                    // adds its own size.
                    activity.offset = response.getData().size();
                    activity.providers.addAll(response.getData());
                    activity.providerAdapter.setProviderListData(response.getData());
                    this.activity.listView.getRefreshableView().smoothScrollToPosition(0);
                } else if (activity.mode == 3) {
                    activity.offset += response.getData().size();
                    activity.providers.addAll(response.getData());
                    activity.providerAdapter.addProviderListData(response.getData());
                }
            } else {
                if (activity.mode != 3) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.promptIcon.setVisibility(View.VISIBLE);
                     activity.listView.setVisibility(View.GONE);
                    activity.promptInfo.setText("暂时没有服务商");
                    activity.promptInfo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (activity.mode != 3) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.promptIcon.setVisibility(View.VISIBLE);
                activity.promptInfo.setText("暂时没有服务商");
                activity.listView.setVisibility(View.GONE);
                activity.promptInfo.setVisibility(View.VISIBLE);
            }
        }

        activity.listView.onRefreshComplete();
        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
        activity.listView.onRefreshComplete();
        activity.loadingDialog.notifyFinish();
    }
}

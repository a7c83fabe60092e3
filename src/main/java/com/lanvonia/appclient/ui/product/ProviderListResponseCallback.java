/*
 * Handles provider list responses for the fragment. It hides loading first. It then either shows
 * the list, replacing rows on refresh (loadMode 2) or appending them on load-more (loadMode 3), or
 * shows the empty layout. pageOffset tracks the number of rows loaded. The pull-to-refresh view is
 * always told the refresh is complete, on both success and failure.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;

/**
 * 加载出服务商
 */
class ProviderListResponseCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {
    private final CategoryProviderListFragment fragment;

    ProviderListResponseCallback(final CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {

        fragment.hideLoading();
        if (response != null) {

            // With data present but a loadMode other than 2 or 3, the list is made visible and no
            // rows are changed.
            if (!com.mirror.android.common.util.CollectionUtils.isEmpty(response.getData())) {
                fragment.providerListView.setVisibility(View.VISIBLE);
                fragment.noDataLayout.setVisibility(View.GONE);

                // 2：下拉刷新，3：上拉加载
                if (fragment.loadMode == 2) {
                    // For example, refreshing with 8 rows scrolls the list back to the top; with 5
                    // or fewer rows it does not scroll.
                    if (response.getData().size() > 5) {
                        ((ListView) fragment.providerListView.getRefreshableView()).smoothScrollToPosition(0);
                    }
                    // A refresh resets the offset to the new row count, while load-more adds to
                    // it.
                    fragment.pageOffset = response.getData().size();
                    fragment.providerAdapter.setProviderListData(response.getData());
                } else if (fragment.loadMode == 3) {
                    fragment.pageOffset += response.getData().size();
                    fragment.providerAdapter.addProviderListData(response.getData());
                }
            } else if (fragment.loadMode != 3) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.providerListView.setVisibility(View.GONE);
                fragment.promptText.setText("暂时没有服务商");
                fragment.noDataLayout.setBackgroundColor(fragment.getResources().getColor(R.color.all_page_background));
            }
        }
        // Runs even when the response is null, so the refresh indicator always stops.
        fragment.providerListView.onRefreshComplete();

    }

    @Override
    public void onFailure(String errorMessage) {
        fragment.showMessage(errorMessage);
        fragment.hideLoading();
        fragment.providerListView.onRefreshComplete();
    }
}

/*
 * Handles the reply to the fragment's provider request. It reads the fragment's offset, which
 * RefreshListener sets before each load, to choose between a fresh list and a further page. It
 * then sets the list's visibility from the full providers list the fragment keeps.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;

import java.util.List;

/**
 * Provider results of a search. A request from offset 0 replaces the list; a later offset appends
 * a page. An empty list shows the no-data form.
 */
class ProviderListCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {
    final SearchProviderListFragment fragment;

    ProviderListCallback(SearchProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {
        // Loading and the pull gesture end on every reply, including an empty one, so neither
        // stays on screen afterwards.
        fragment.hideLoading();
        fragment.refreshLayout.onRefreshComplete();
        List<CategoryServiceProviderRes> data = response != null ? response.getData() : null;
        // Offset 0 means a new search or a pull-down. A null data list still clears the old rows
        // here, so the no-data form appears.
        if (fragment.offset == 0) {
            fragment.providers.clear();
            if (data != null) {
                fragment.providers.addAll(data);
            }
            fragment.providerAdapter.setProviderListData(fragment.providers);
        } else if (data != null && !data.isEmpty()) {
            fragment.providers.addAll(data);
            // Only the new page goes to the adapter. providers keeps the full list, since
            // onPullUpRefresh takes its next offset from that list's size.
            fragment.providerAdapter.addProviderListData(data);
            // pageNumber rises only for a non-empty appended page. A pull-down resets it to 2, so
            // one appended page makes it 3.
            fragment.pageNumber++;
        }
        // The form is chosen from the full list, so an empty later page never hides rows that are
        // already shown.
        if (fragment.providers.isEmpty()) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
        } else {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        // A failure leaves providers and the layouts as they were and only reports the message.
        fragment.hideLoading();
        fragment.refreshLayout.onRefreshComplete();
        fragment.showMessage(errorInfo);
    }
}

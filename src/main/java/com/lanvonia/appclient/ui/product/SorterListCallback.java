/*
 * Loads the sorter list into the fragment. On success with data, it keeps the sorters and rebuilds
 * sortCodes and sortNames in the same order, so index i in each list refers to the same sorter. A
 * null or empty response leaves the earlier lists unchanged.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.SorterListResponse;

/**
 * 加载分类列表
 */
class SorterListCallback extends JsonResponseCallback<SorterListResponse> {
    private final CategoryProviderListFragment fragment;

    SorterListCallback(final CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SorterListResponse response) {
        // getData must be non-null whenever the response itself is non-null.
        if (response != null && response.getData().size() > 0) {
            fragment.sorters = response.getData();

            // Clearing before refilling keeps a repeated load from duplicating entries.
            fragment.sortCodes.clear();
            fragment.sortNames.clear();

            for (int i = 0; i < fragment.sorters.size(); i++) {
                fragment.sortCodes.add(fragment.sorters.get(i).getSorterCode());
                fragment.sortNames.add(fragment.sorters.get(i).getSorterName());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure the earlier sorter lists are kept.
        fragment.showMessage(errorMessage);
    }
}

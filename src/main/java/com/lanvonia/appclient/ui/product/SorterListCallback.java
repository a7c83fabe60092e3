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
        if (response != null && response.getData().size() > 0) {
            fragment.providers = response.getData();

            fragment.sortCodes.clear();
            fragment.sortNames.clear();

            for (int i = 0; i < fragment.providers.size(); i++) {
                fragment.sortCodes.add(fragment.providers.get(i).getSorterCode());
                fragment.sortNames.add(fragment.providers.get(i).getSorterName());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        fragment.showMessage(errorMessage);
    }
}

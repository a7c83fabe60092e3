/*
 * Fills the industry filter from the business category response. The raw list is kept in
 * providerIndustries, and industryCodes and industryNames are rebuilt as parallel lists.
 * ProviderTradeFilterItemListener later reads both lists with the same index.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;

class ProviderBusinessCallback extends JsonResponseCallback<BusinessCategoryResponse> {

    final CategoryProviderListFragment fragment;

    ProviderBusinessCallback(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BusinessCategoryResponse response) {
        // A null response or an empty list leaves the previous filter entries as they were.
        if (response != null && response.getData().size() > 0) {
            fragment.providerIndustries = response.getData();
            fragment.industryCodes.clear();
            fragment.industryNames.clear();
            // Index 0 is an "all" row with an empty code, so each list holds one more entry than
            // the response. Example: 4 categories give 5 entries. An empty code is treated as
            // unset when the list is reloaded.
            fragment.industryCodes.add("");
            fragment.industryNames.add("全部");

            for (int i = 0; i < fragment.providerIndustries.size(); i++) {
                fragment.industryCodes.add(fragment.providerIndustries.get(i).getBusinessCode());
                fragment.industryNames.add(fragment.providerIndustries.get(i).getBusinessName());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        fragment.showMessage(message);
    }
}

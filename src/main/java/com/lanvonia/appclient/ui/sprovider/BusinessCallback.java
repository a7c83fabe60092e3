/*
 * Fills the provider selection screen's parallel industry code and label lists from a business
 * category reply, and keeps the previous lists when the reply is null or empty.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;

class BusinessCallback extends JsonResponseCallback<BusinessCategoryResponse> {

    final SelectProviderActivity activity;

    BusinessCallback(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BusinessCategoryResponse response) {
        if (response != null && response.getData().size() > 0) {
            activity.industryInfos = response.getData();
            activity.industryCodes.clear();
            activity.industryLabels.clear();
            // Index 0 of both lists holds a fixed first entry with an empty code, so the category
            // at position 2 in industryInfos lands at index 3, which keeps codes and labels
            // aligned.
            activity.industryCodes.add("");
            activity.industryLabels.add("全部");
            for (int i = 0; i < activity.industryInfos.size(); i++) {
                activity.industryCodes.add(activity.industryInfos.get(i).getBusinessCode());
                activity.industryLabels.add(activity.industryInfos.get(i).getBusinessName());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
    }
}

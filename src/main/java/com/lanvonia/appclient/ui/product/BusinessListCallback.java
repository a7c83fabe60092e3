/*
 * Fills the industry filter's parallel code and label lists from a business category response. A
 * null response or empty data leaves the existing lists untouched.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;

class BusinessListCallback extends JsonResponseCallback<BusinessCategoryResponse> {

    final CategoryChangeProviderActivity activity;

    BusinessListCallback(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(BusinessCategoryResponse response) {
        if (response == null || response.getData().size() <= 0) {
            return;
        }
        activity.industryModels = response.getData();
        activity.industryNames.clear();
        activity.industryItems.clear();
        // Index 0 pairs a placeholder code with the catch-all label, so popup position p maps to
        // model p-1 in both lists. For example, three models give four entries in each list.
        activity.industryNames.add("");
        activity.industryItems.add("全部");
        for (int i = 0; i < activity.industryModels.size(); i++) {
            activity.industryNames.add(activity.industryModels.get(i).getBusinessCode());
            activity.industryItems.add(activity.industryModels.get(i).getBusinessName());
        }
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
    }
}

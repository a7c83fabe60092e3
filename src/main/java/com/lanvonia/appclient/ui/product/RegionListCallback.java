/*
 * Fills the region filter's parallel code and label lists from the region response. A null or
 * empty response leaves the lists as they were.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.RegionResponse;

class RegionListCallback extends JsonResponseCallback<RegionResponse> {

    final CategoryChangeProviderActivity activity;

    RegionListCallback(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(RegionResponse response) {
        if (response == null || response.getData().size() <= 0) {
            return;
        }
        activity.zoneModels = response.getData();
        activity.zoneNames.clear();
        activity.zoneItems.clear();
        // Index 0 pairs a placeholder code with the catch-all label, so
        // AreaFilterItemClickListener can read both lists at the popup position. For example, five
        // regions give six entries in each list.
        activity.zoneNames.add("");
        activity.zoneItems.add("全部");
        for (int i = 0; i < activity.zoneModels.size(); i++) {
            activity.zoneNames.add(activity.zoneModels.get(i).getRegionCode());
            activity.zoneItems.add(activity.zoneModels.get(i).getRegionName());
        }
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
        // A failure also closes the progress dialog, unlike the industry callback.
        activity.dismissProgressDialog();
    }
}

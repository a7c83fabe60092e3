/*
 * Fills the provider selection screen's parallel zone code and label lists from a region reply,
 * and leaves the previous lists untouched when the reply is null or empty.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.RegionResponse;

class RegionCallback extends JsonResponseCallback<RegionResponse> {

    final SelectProviderActivity activity;

    RegionCallback(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegionResponse response) {
        if (response != null && response.getData().size() > 0) {
            activity.zoneInfos = response.getData();
            activity.zoneCodes.clear();
            activity.zoneLabels.clear();
            // A fixed first entry with an empty code sits at index 0 of both lists, so region i of
            // zoneInfos is found at index i + 1.
            activity.zoneCodes.add("");
            activity.zoneLabels.add("全部");
            for (int i = 0; i < activity.zoneInfos.size(); i++) {
                activity.zoneCodes.add(activity.zoneInfos.get(i).getRegionCode());
                activity.zoneLabels.add(activity.zoneInfos.get(i).getRegionName());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
    }

}

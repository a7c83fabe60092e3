/*
 * Fills the provider selection screen's parallel sort code and label lists from a sorter reply,
 * and leaves them untouched when the reply is null or empty.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.SorterListResponse;

/**
 * the class for call back the sorter information list.
 * 
 *
 */
class SorterCallback extends JsonResponseCallback<SorterListResponse> {

    final SelectProviderActivity activity;

    SorterCallback(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SorterListResponse response) {
        if (response != null && response.getData().size() > 0) {
            activity.sortInfos = response.getData();
            activity.sortCodes.clear();
            activity.sortLabels.clear();

            // Unlike the region and industry lists, no leading entry is added, so index i of
            // sortCodes and sortLabels matches position i in sortInfos.
            for (int i = 0; i < activity.sortInfos.size(); i++) {
                activity.sortCodes.add(activity.sortInfos.get(i).getSorterCode());
                activity.sortLabels.add(activity.sortInfos.get(i).getSorterName());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
    }
}

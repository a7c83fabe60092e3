/*
 * Copies the sorter list from a server reply into the provider-change activity. The raw models go
 * to sortModels, and each model's code and name are appended to two parallel lists that are
 * rebuilt from scratch. A failure only shows the message.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.SorterListResponse;

/**
 * Fills the sort filter from the server. sortCodes receives codes and sortNames receives display
 * names, and both stay index-aligned.
 */
class ChangeProviderSorterCallback extends JsonResponseCallback<SorterListResponse> {

    final CategoryChangeProviderActivity activity;

    ChangeProviderSorterCallback(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(SorterListResponse response) {
        // A null or empty response leaves the previous lists untouched.
        if (response == null || response.getData().size() <= 0) {
            return;
        }
        activity.sortModels = response.getData();
        // Both lists are cleared before the refill so a second reply cannot leave stale entries.
        // With three sorters, each list ends with exactly three items.
        activity.sortCodes.clear();
        activity.sortNames.clear();
        for (int i = 0; i < activity.sortModels.size(); i++) {
            activity.sortCodes.add(activity.sortModels.get(i).getSorterCode());
            activity.sortNames.add(activity.sortModels.get(i).getSorterName());
        }
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
    }
}

/*
 * Fills the region filter from the region response. The raw list is kept in providerZones, and
 * zoneCodes and zoneNames are rebuilt as parallel lists. ProviderAreaFilterItemListener later
 * reads both lists with the same index.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.RegionResponse;

class ProviderRegionCallback extends JsonResponseCallback<RegionResponse> {

    final CategoryProviderListFragment fragment;

    ProviderRegionCallback(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegionResponse response) {
        // A null response or an empty list leaves the previous region entries as they were.
        if (response != null && response.getData().size() > 0) {
            fragment.providerZones = response.getData();
            fragment.zoneCodes.clear();
            fragment.zoneNames.clear();
            // Index 0 is an "all" row with an empty code, so 6 regions give 7 entries. The area
            // listener shows the "地域" label for this row.
            fragment.zoneCodes.add("");
            fragment.zoneNames.add("全部");

            for (int i = 0; i < fragment.providerZones.size(); i++) {
                fragment.zoneCodes.add(fragment.providerZones.get(i).getRegionCode());
                fragment.zoneNames.add(fragment.providerZones.get(i).getRegionName());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        fragment.showMessage(message);
    }
}

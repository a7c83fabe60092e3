/*
 * Handles a tap in the region filter popup of CategoryProviderListFragment. It marks the row,
 * updates the label, logs the choice and stores the region code. It then reloads page 1 of
 * providers in replace mode together with the current sort and industry codes. zoneNames and
 * zoneCodes are parallel lists filled by ProviderRegionCallback, so one index picks a matching
 * name and code.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class ProviderAreaFilterItemListener implements AdapterView.OnItemClickListener {

    final CategoryProviderListFragment fragment;

    ProviderAreaFilterItemListener(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
        fragment.zonePopup.setSelectedItem(index);

        String name = fragment.zoneNames.get(index);
        // Row 0 is the "全部" entry with an empty code, so the label goes back to the generic "地域"
        // heading instead.
        if (index == 0) {
            fragment.zoneText.setText("地域");
        } else {
            fragment.zoneText.setText(name);
        }

        DBLogDao.getInstance().saveActionInfo("cat_provider_list", 2, "action_for_area_filter", "item:" + name);

        fragment.selectedZoneCode = fragment.zoneCodes.get(index);
        fragment.loadMode = 2;
        // Any pull-to-refresh still showing is ended before the filtered reload starts.
        fragment.providerListView.onRefreshComplete();
        fragment.showLoading();
        fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, fragment.selectedZoneCode,1);
        fragment.zonePopup.dismiss();
        fragment.zoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

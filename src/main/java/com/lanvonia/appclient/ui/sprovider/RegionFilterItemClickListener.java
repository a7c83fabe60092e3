/*
 * Applies a choice from the zone popup: it updates the label, stores the zone code, reloads page 1
 * with the current sort and industry filters, then closes the popup.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;

class RegionFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SelectProviderActivity activity;

    RegionFilterItemClickListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        activity.zonePopup.setSelectedItem(position);
        // Row 0 shows the fixed heading text instead of its list label, yet its code at index 0 is
        // still stored as selectedZone below.
        if (position == 0) {
            activity.zoneView.setText("地域");
        } else {
            activity.zoneView.setText(activity.zoneLabels.get(position));
        }
        // zoneCodes must run parallel to the popup rows, since the same position indexes it.
        activity.selectedZone = activity.zoneCodes.get(position);
        activity.mode = 2;
        activity.listView.onRefreshComplete();
        activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, activity.selectedZone,
                1);
        activity.zonePopup.dismiss();
        activity.zoneView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

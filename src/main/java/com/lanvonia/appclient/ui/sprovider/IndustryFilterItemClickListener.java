/*
 * Applies a choice from the industry popup: it updates the label, stores the industry code,
 * reloads page 1 with the current sort and zone filters, then closes the popup.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;

class IndustryFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SelectProviderActivity activity;

    IndustryFilterItemClickListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        activity.industryPopup.setSelectedItem(position);
        // Row 0 shows the fixed heading text instead of its list label, yet its code at index 0 is
        // still stored as selectedIndustry below.
        if (position == 0) {
            activity.industryView.setText("行业");
        } else {
            activity.industryView.setText(activity.industryLabels.get(position));
        }
        // industryCodes must run parallel to the popup rows, since the same position indexes it.
        activity.selectedIndustry = activity.industryCodes.get(position);
        activity.mode = 2;
        activity.listView.onRefreshComplete();
        activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, activity.selectedZone,
                1);
        activity.industryPopup.dismiss();
        activity.industryView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

/*
 * Applies a choice from the sort popup: it shows the label, stores the sort code, reloads page 1
 * with the current industry and zone filters, then closes the popup.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;

class FirstFilterItemClickListener implements AdapterView.OnItemClickListener {

    final SelectProviderActivity activity;

    FirstFilterItemClickListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        activity.sortPopup.setSelectedItem(position);
        activity.sortView.setText(activity.sortLabels.get(position));
        // sortLabels and sortCodes are parallel lists read at the same position, so both must hold
        // an entry for every popup row.
        activity.selectedSort = activity.sortCodes.get(position);
        // Mode 2 marks a fresh page-1 load, the same value the pull-from-start refresh sets.
        activity.mode = 2;
        activity.listView.onRefreshComplete();
        activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, activity.selectedZone,
                1);
        activity.sortPopup.dismiss();
        activity.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

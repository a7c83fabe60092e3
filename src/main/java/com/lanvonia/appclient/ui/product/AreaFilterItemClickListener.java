/*
 * Handles a pick in the area filter popup. It logs the choice, updates the zone label and zone
 * code, then requests the provider list again with all three current filters.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class AreaFilterItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryChangeProviderActivity activity;

    AreaFilterItemClickListener(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes zoneItems for the label and zoneNames for the code.
        // RegionListCallback fills both lists in step, so one index addresses the same region in
        // each.
        activity.zonePopup.setSelectedItem(position);
        String item = activity.zoneItems.get(position);
        DBLogDao.getInstance()
                .saveActionInfo("provider_list", 2,
                        "action_for_area_filter", "item:"+item);
        // Position 0 is the catch-all entry, so the label returns to its fixed title instead of
        // showing that entry's text.
        if (position == 0) {
            activity.zoneText.setText("地域");
        } else {
            activity.zoneText.setText(item);
        }
        activity.zoneCode = activity.zoneNames.get(position);
        // Mode 2 tells ProviderListCallback to replace the list rather than append to it.
        activity.listMode = 2;
        activity.providerListView.onRefreshComplete();
        activity.showProgressDialog();
        activity.getCategorySelectProvider(activity.sortCode, activity.industryCode, activity.zoneCode, 1);
        activity.zonePopup.dismiss();
        activity.zoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

/*
 * Handles a pick in the sort popup. It shows the picked name, logs it, stores the matching sort
 * code and reloads the provider list with all current filters.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class SmartFilterItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryChangeProviderActivity activity;

    SmartFilterItemClickListener(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sortPopup.setSelectedItem(position);
        // sortNames and sortCodes are read at the same position. Unlike the area and industry
        // filters, position 0 gets no special title.
        String item = activity.sortNames.get(position);
        activity.sortText.setText(item);
        DBLogDao.getInstance()
                .saveActionInfo("provider_list", 2,
                        "action_for_smart_filter", "item:" + item);
        activity.sortCode = activity.sortCodes.get(position);
        // Mode 2 makes ProviderListCallback replace the rows and restart pageStart.
        activity.listMode = 2;
        activity.providerListView.onRefreshComplete();
        activity.showProgressDialog();
        activity.getCategorySelectProvider(activity.sortCode, activity.industryCode, activity.zoneCode, 1);

        activity.sortPopup.dismiss();
        activity.sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

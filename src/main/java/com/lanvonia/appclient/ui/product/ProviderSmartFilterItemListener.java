/*
 * Handles a tap in the sort popup of CategoryProviderListFragment. It marks the row, shows the
 * chosen name, logs it and stores the sort code. It then reloads page 1 in replace mode together
 * with the current industry and zone codes. sortNames and sortCodes are read with the same index.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class ProviderSmartFilterItemListener implements AdapterView.OnItemClickListener {

    final CategoryProviderListFragment fragment;

    ProviderSmartFilterItemListener(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
        fragment.sortPopup.setSelectedItem(index);

        String name = fragment.sortNames.get(index);
        // Unlike the region and industry filters, row 0 gets no fallback label, so its name is
        // shown as it is.
        fragment.sortText.setText(name);

        DBLogDao.getInstance().saveActionInfo("cat_provider_list", 2, "action_for_smart_filter", "item:" + name);

        // The new sort code is combined with the other two filters, and page 1 restarts the list
        // from the top.
        fragment.selectedSortCode = fragment.sortCodes.get(index);
        fragment.loadMode = 2;
        fragment.providerListView.onRefreshComplete();
        fragment.showLoading();
        fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, fragment.selectedZoneCode, 1);
        fragment.sortPopup.dismiss();
        fragment.sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

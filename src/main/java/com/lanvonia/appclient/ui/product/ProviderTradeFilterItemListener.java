/*
 * Handles a tap in the industry popup of CategoryProviderListFragment. It marks the row, updates
 * the label, logs the choice and stores the industry code. It then reloads page 1 of providers in
 * replace mode together with the current sort and zone codes. industryNames and industryCodes are
 * the parallel lists built by ProviderBusinessCallback.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class ProviderTradeFilterItemListener implements AdapterView.OnItemClickListener {

    final CategoryProviderListFragment fragment;

    ProviderTradeFilterItemListener(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
        fragment.industryPopup.setSelectedItem(index);

        String name = fragment.industryNames.get(index);
        // Row 0 is the "全部" entry with an empty code, so the label goes back to the generic "行业"
        // heading.
        if (index == 0) {
            fragment.industryText.setText("行业");
        } else {
            fragment.industryText.setText(name);
        }

        DBLogDao.getInstance().saveActionInfo("cat_provider_list", 2, "action_for_trade_filter", "item:" + name);

        fragment.selectedIndustryCode = fragment.industryCodes.get(index);
        fragment.loadMode = 2;
        // Any pull-to-refresh still showing is ended before the filtered reload starts.
        fragment.providerListView.onRefreshComplete();
        fragment.showLoading();
        fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, fragment.selectedZoneCode, 1);
        fragment.industryPopup.dismiss();
        fragment.industryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
    }
}

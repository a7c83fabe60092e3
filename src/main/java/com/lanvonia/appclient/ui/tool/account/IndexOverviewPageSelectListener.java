package com.lanvonia.appclient.ui.tool.account;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.api.AppConstants;

/**
 * Page picker that stores the page's status code plus one in chartType.
 */
class IndexOverviewPageSelectListener implements AdapterView.OnItemClickListener {
    final IndexOverviewActivity activity;

    IndexOverviewPageSelectListener(IndexOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // trafficTypes[position] must be a key of statusCodes. Example: code 0 gives chartType 1.
        int p = AppConstants.statusCodes.get(this.activity.trafficTypes[position]).intValue();
        // Choosing the page already shown skips the reload; the popup is dismissed either way.
        if (this.activity.chartType != p + 1) {
            this.activity.loadingDialog.setCount(2);
            this.activity.filterWindow.setSelectedItem(position);
            this.activity.chartType = p + 1;
            this.activity.pageDao.savePage(AppConstants.accountOverviewTitles.get(this.activity.chartType));
            this.activity.reloadTraffic(true);
        }
        this.activity.filterWindow.dismiss();
    }
}

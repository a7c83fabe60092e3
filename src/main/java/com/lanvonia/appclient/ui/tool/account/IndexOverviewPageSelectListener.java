package com.lanvonia.appclient.ui.tool.account;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.api.AppConstants;

/**
 * Page picker that stores the page's status code plus one in currentPage.
 */
class IndexOverviewPageSelectListener implements AdapterView.OnItemClickListener {
    final IndexOverviewActivity activity;

    IndexOverviewPageSelectListener(IndexOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // pageNames[position] must be a key of statusCodes. Example: code 0 gives currentPage 1.
        int p = AppConstants.statusCodes.get(this.activity.pageNames[position]).intValue();
        // Choosing the page already shown skips the reload; the popup is dismissed either way.
        if (this.activity.currentPage != p + 1) {
            this.activity.statusView.setCount(2);
            this.activity.pageSelectorPopup.setSelectedItem(position);
            this.activity.currentPage = p + 1;
            this.activity.pagePreference.savePage(AppConstants.accountOverviewTitles.get(this.activity.currentPage));
            this.activity.loadPageData(true);
        }
        this.activity.pageSelectorPopup.dismiss();
    }
}

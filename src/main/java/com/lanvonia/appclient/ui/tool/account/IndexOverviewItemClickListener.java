/*
 * Item click listener for the notices list; it reads getHasClick on the notice at the clicked
 * position, so position must be a valid index into notices.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.view.View;
import android.widget.AdapterView;

class IndexOverviewItemClickListener implements AdapterView.OnItemClickListener {
    final IndexOverviewActivity activity;

    IndexOverviewItemClickListener(IndexOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.notices.get(position).getHasClick()) {
        }
    }
}

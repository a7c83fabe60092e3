/*
 * Passes each click straight to the activity's onClick, along with the clicked View.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.view.View;

class IndexOverviewClickListener implements View.OnClickListener {
    final IndexOverviewActivity_ activity;

    IndexOverviewClickListener(IndexOverviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClick(v);
    }
}

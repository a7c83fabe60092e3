/*
 * Back handler for the provider list. It first reports "action_for_back" through
 * selectProductOrProvider, so that call runs while the activity is still open, and only then does
 * defaultFinish close it.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

class CateProductBackClickListener implements View.OnClickListener {

    final CateProductProviderListActivity activity;

    CateProductBackClickListener(CateProductProviderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectProductOrProvider("action_for_back");
        activity.defaultFinish();
    }
}

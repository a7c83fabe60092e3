/*
 * Click listener that closes the BaseActivity it was built with, no matter which view was clicked.
 */
package com.lanvonia.appclient.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

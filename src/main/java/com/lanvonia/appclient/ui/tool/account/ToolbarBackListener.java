/*
 * Click handler holding the account activity; backKeyPressed runs first, then defaultFinish, so
 * the back logging happens while the screen is still open.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.view.View;

/**
 * Toolbar back button of the account screen: runs the same back logging as the back key, then
 * closes the screen.
 */
class ToolbarBackListener implements View.OnClickListener {
    final AccountActivity activity;

    ToolbarBackListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backKeyPressed();
        activity.defaultFinish();
    }
}

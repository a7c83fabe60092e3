/*
 * Hides the activity's bindBaiduPromptLayout on click; INVISIBLE keeps the view's space in the
 * layout, unlike GONE.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.view.View;

class AccountHideClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountHideClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindBaiduPromptLayout.setVisibility(View.INVISIBLE);
    }
}

/*
 * Handler for AccountActivity that, on message code 1, smooth-scrolls the refreshable ScrollView
 * to the activity's stored scrollX and scrollY; other codes are ignored.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

class AccountScrollHandler extends Handler {
    final AccountActivity activity;

    AccountScrollHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            ((ScrollView) activity.refreshLayout.getRefreshableView()).smoothScrollTo(activity.scrollX, activity.scrollY);
            break;
        }
    }
}

/*
 * Handles a tap on the account screen by opening one of two screens, chosen by the activity's
 * tfVisible flag as it is at click time; FragmentFactory.get supplies the class each Intent
 * starts.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;
import com.umeng.analytics.MobclickAgent;

class AccountBrowserClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountBrowserClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When tfVisible is true, the traffic_overview event is logged and the early return keeps
        // AccountBrowserActivity from also being started.
        if (activity.tfVisible) {
            MobclickAgent.onEvent(this.activity, "traffic_overview");
            Intent intent = new Intent(this.activity, FragmentFactory.get(IndexOverviewActivity.class));
            this.activity.startActivity(intent);
            return;
        }
        Intent intent1 = new Intent(this.activity, FragmentFactory.get(AccountBrowserActivity.class));
        this.activity.startActivity(intent1);
    }

}

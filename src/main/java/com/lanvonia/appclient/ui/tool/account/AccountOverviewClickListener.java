/*
 * On every tap, logs the traffic_overview analytics event and then opens IndexOverviewActivity,
 * the same path AccountBrowserClickListener takes when tfVisible is true.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;
import com.umeng.analytics.MobclickAgent;

class AccountOverviewClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountOverviewClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "traffic_overview");
        Intent intent = new Intent(this.activity, FragmentFactory.get(IndexOverviewActivity.class));
        this.activity.startActivity(intent);
    }
}

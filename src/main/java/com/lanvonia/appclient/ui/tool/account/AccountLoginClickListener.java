/*
 * Routes a tap by the stored islogin preference: a logged-in user goes to
 * BoundBaiduAccountActivity, anyone else goes to LoginActivity.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

class AccountLoginClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountLoginClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // islogin defaults to false, so a preference that was never written counts as logged out.
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            this.activity.startActivity(FragmentFactory.get(BoundBaiduAccountActivity.class));
            return;
        }
        Intent intent = new Intent(this.activity, FragmentFactory.get(LoginActivity.class));
        // Marks this launch with loginRequestType 2 as an Intent extra.
        intent.putExtra("loginRequestType", 2);
        this.activity.startActivity(intent);
    }
}

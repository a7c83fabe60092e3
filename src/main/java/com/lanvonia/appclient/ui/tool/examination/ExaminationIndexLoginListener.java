/*
 * Routes the bind-account click on the examination start screen by a stored login flag: a
 * logged-in user goes to the account binding screen, anyone else to the login screen.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

/**
 * 体检绑定百度账户点击
 */
class ExaminationIndexLoginListener implements View.OnClickListener {

    final ExaminationIndexActivity activity;

    ExaminationIndexLoginListener(ExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing flag reads as false, so a user with no stored flag is sent to login rather
        // than to binding.
        boolean islogin = PreferenceHelper.getInstance().getBoolean(
                "islogin", false);
        if (islogin) {
            activity.startActivity(FragmentFactory
                    .get(BoundBaiduAccountActivity.class));
        } else {
            activity.startActivity(FragmentFactory.get(LoginActivity.class));
        }
    }
}

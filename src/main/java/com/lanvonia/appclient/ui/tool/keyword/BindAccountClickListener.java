/*
 * Handles the bind button on the ranking screen. It reads the stored login flag and sends the user
 * either straight to the Baidu account binding screen or to the login screen, with both target
 * classes looked up through FragmentFactory.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

class BindAccountClickListener
    implements View.OnClickListener
{

    final KeywordRankingActivity activity;

    BindAccountClickListener(KeywordRankingActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is read on every click instead of once, so a login made after the screen opened
        // is honoured.
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        if (isLogin) {
            // 如果已经登录 直接跳转到百度账号绑定界面
            activity.startActivity(FragmentFactory.get(BoundBaiduAccountActivity.class));
        } else {
            // 如果未登录，跳转到登录界面
            Intent intent = new Intent(activity, FragmentFactory.get(LoginActivity.class));
            intent.putExtra("loginRequestType", 2);
            activity.startActivity(intent);
        }
    }

}

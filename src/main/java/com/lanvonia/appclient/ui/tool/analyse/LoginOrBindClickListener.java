/*
 * Sends the user from the analyse start page to the account-binding screen when the islogin
 * preference is true, and to the login screen otherwise.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

/**
 * Description : 登录和绑定按钮点击
 * 
 */
class LoginOrBindClickListener implements View.OnClickListener {
	final AnalyseIndexActivity activity;

	LoginOrBindClickListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A missing preference counts as logged out because of the false default, so the login
		// screen is shown.
		boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin",
				false);
		if (isLogin) {
			activity.startActivity(FragmentFactory
					.get(BoundBaiduAccountActivity.class));
		} else {
			activity.startActivity(FragmentFactory.get(LoginActivity.class));
		}
	}
}

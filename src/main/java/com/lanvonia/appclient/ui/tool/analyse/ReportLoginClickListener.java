package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

class ReportLoginClickListener implements View.OnClickListener {
	final AnalyseReportActivity activity;

	ReportLoginClickListener(AnalyseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.defaultFinish(); // 跳转到登录界面之前关闭本页面
		// Same "islogin" routing as LoginOrBindClickListener, except that login gets request type
		// 2 here.
		boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
		if (isLogin) {
			activity.startActivity(FragmentFactory.get(BoundBaiduAccountActivity.class));
		} else {
			Intent intent = new Intent(activity, FragmentFactory.get(LoginActivity.class));
			intent.putExtra("loginRequestType", 2);
			activity.startActivity(intent);
		}
	}
}

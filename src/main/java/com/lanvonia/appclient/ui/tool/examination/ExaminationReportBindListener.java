/*
 * Handles the report screen's bind-account click: it closes the report first, then opens either
 * the account binding screen or login, chosen by the stored login flag.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

/**
 * 报告绑定百度账户点击
 */
class ExaminationReportBindListener implements View.OnClickListener {

	final ExaminationReportActivity activity;

	ExaminationReportBindListener(ExaminationReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.defaultFinish();
		boolean islogin = PreferenceHelper.getInstance()
				.getBoolean(
						"islogin",
						false);
		if (islogin) {
			activity.startActivity(FragmentFactory
					.get(BoundBaiduAccountActivity.class));
		} else {
			Intent intent = new Intent(activity,
					FragmentFactory
							.get(LoginActivity.class));
			// The extra loginRequestType of 2 is added only on this login path; the start screen's
			// bind click opens login without it.
			intent.putExtra("loginRequestType", 2);
			activity.startActivity(intent);
		}

	}
}

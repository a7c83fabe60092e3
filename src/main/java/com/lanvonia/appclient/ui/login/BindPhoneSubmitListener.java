/*
 * Reads the mobile and code fields, then submits both only when neither is empty, showing progress
 * before the call; otherwise it prompts for the missing value, checking the mobile first.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

class BindPhoneSubmitListener implements View.OnClickListener {

	final BoundPhoneActivity activity;
	
	BindPhoneSubmitListener(BoundPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Kept on the activity rather than locally because BindPhoneCallback later saves
		// activity.mobile.
		activity.mobile = activity.mobileEdit.getText().toString();
		activity.authCode = activity.authCodeEdit.getText().toString();
		
		Map<String, Object> params = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(activity.mobile)) {// 有值
			params.put("mobile", activity.mobile);
			if (!TextUtils.isEmpty(activity.authCode)) {
				params.put("authCode", activity.authCode);
				activity.showProgress();
				activity.fbtnMobileSubmit(params);
			} else {
				activity.showMessage("请输入验证码");
			}
		} else {
			activity.showMessage("请输入手机号码");
		}
	}

}

/*
 * Validates the mobile field, which must be non-empty and exactly 11 characters. It then starts
 * the countdown on the code button and requests a code; an empty or wrong-length number only shows
 * a prompt.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.util.SmsCodeTimer;

import java.util.HashMap;
import java.util.Map;

class SendAuthCodeListener implements View.OnClickListener {

	final BoundPhoneActivity activity;
	
	SendAuthCodeListener(BoundPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mobile = activity.mobileEdit.getText().toString();
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		if (!TextUtils.isEmpty(activity.mobile)) {// 有值
			if (activity.mobile.length() == 11) {
				params.put("mobile", activity.mobile);
				// The countdown runs 60 * 1000 ms with 1000 ms ticks, about 60 ticks. It starts
				// before the request is sent, so it runs whether or not the request succeeds.
				new SmsCodeTimer(activity, 60 * 1000L, 1000L,
						activity.authCodeButton).start();
				activity.submitAuthCodeContent(params);
			} else {
				activity.showMessage("号码错误，请重新输入!");
				
			}
		} else {
			activity.showMessage("请输入手机号码");
			
		}
		
		
	}

}

/*
 * Checks the typed phone number, then starts an SmsCodeTimer on the code button and posts the
 * number under "mobile" to request a verification code.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.util.SmsCodeTimer;

import java.util.HashMap;
import java.util.Map;

class AuthCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AuthCodeClickListener(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        // The value is stored on the activity; RegisterSubmitClickListener reads the edit field
        // again on submit and overwrites it.
        activity.phone = activity.phoneEdit.getText().toString();
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(activity.phone)) {
            activity.showMessage("请输入手机号码");
            return;
        }
        // Only the length is checked, not the characters: a 10-character entry is rejected, while
        // any 11 characters pass.
        if (activity.phone.length() != 11) {
            activity.showMessage("号码错误，请重新输入");
            return;
        }

        map.put("mobile", activity.phone);
        // The timer starts before the request is sent, and AuthCodeCallback never refers to it, so
        // it keeps running even when the request fails.
        SmsCodeTimer smsCodeTimer = new SmsCodeTimer(activity, 60 * 1000L, 1000L, activity.authCodeButton);
        smsCodeTimer.start();
        activity.submitAuthCodeContent(map);
    }
}

/*
 * Copies the phone, code and password from RegisterActivity's views into its fields, logs the
 * attempt and checks the values in order. If all pass, it shows the submit progress and posts
 * mobile, authCode and a Base64-encoded password for registration.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

import java.util.HashMap;
import java.util.Map;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString();
        activity.authCode = activity.authCodeEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();

        // Logged before any checks, so attempts rejected below are recorded as well.
        DBLogDao.getInstance().saveActionInfo("register", 2,
                "action_for_register_submit", "user:" + activity.phone);

        if (TextUtils.isEmpty(activity.phone)) {
            activity.showMessage("请输入手机号码");
            return;
        }
        // The code is checked only for being empty, and the phone only for being empty (no length
        // check as in AuthCodeClickListener); any non-empty text is sent.
        if (TextUtils.isEmpty(activity.authCode)) {
            activity.showMessage("您输入的验证码不正确");
            return;
        }
        // checkPassword shows its own message on failure, so nothing more is shown here and no
        // request is made.
        if (RegisterActivity.checkPassword(activity, activity.password)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", activity.phone);
            map.put("authCode", activity.authCode);
            // getBytes uses the platform default charset. Only the sent copy is encoded, while
            // activity.password stays plain for the later login.
            map.put("password", new String(Base64.encode(activity.password.getBytes(), Base64.DEFAULT)));

            activity.showSubmitProgress();
            activity.submitRegisterContent(map);
        }
    }
}

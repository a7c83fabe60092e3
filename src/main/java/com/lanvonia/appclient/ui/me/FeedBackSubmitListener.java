/*
 * Validates the feedback form when its submit button is clicked and, if the form passes, shows the
 * progress dialog and hands the request parameters to FeedBackActivity.submitFeedback.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.util.DeviceInfo;
import com.mirror.android.common.util.AppUtils;
import com.mirror.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉和建议提交按钮点击.
 */
class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String outFeedBack = activity.feedBackEdit.getText().toString();
        String outPhone = activity.phoneEdit.getText().toString();

        // Checks run in order: empty content, then empty phone, then phone format, so only the
        // first failing check's message is shown and nothing is sent.
        if (StringUtils.isEmpty(outFeedBack)) {
            activity.showMessage("咨询或建议内容不能为空");
        } else if (StringUtils.isEmpty(outPhone)) {
            activity.showMessage("手机号不能为空");
        } else if (activity.isValidPhone(outPhone)) {
            String versionName = AppUtils.getAppVersionName(activity);
            
            // Content and mobile come from the form, clientVersion from the installed app,
            // deviceToken and deviceType from DeviceInfo, and appOs is always the literal android.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("content", outFeedBack);
            params.put("mobile", outPhone);
            params.put("clientVersion", versionName);
            params.put("deviceToken", DeviceInfo.getDeviceId());
            params.put("deviceType", DeviceInfo.getDeviceModel());
            params.put("appOs", "android");
            
            activity.showProgressDialog();
            activity.submitFeedback(params);
        } else {
            activity.showMessage("手机号格式不正确");
        }
    }
}

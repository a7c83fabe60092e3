/*
 * Handles the feedback submit button by reading the demand input and rejecting empty text with a
 * message. Otherwise it builds a request map with the content, app version, device identifiers and
 * a fixed OS value, shows the progress dialog and hands the map to the fragment's submitDemand.
 */
package com.lanvonia.appclient.ui.tool;

import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.util.DeviceInfo;
import com.mirror.android.common.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

class FeedbackSubmitListener implements View.OnClickListener {

    final ToolFragment fragment;

    FeedbackSubmitListener(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String content = fragment.demandInput.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only input is
        // still submitted.
        if (TextUtils.isEmpty(content)) {
            fragment.showMessage("内容不能为空");
        } else {
            String appVersionName = AppUtil.getAppVersionName(fragment.getActivity());
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            params.put("mobile", "");
            params.put("clientVersion", appVersionName);
            params.put("deviceToken", DeviceInfo.getDeviceId());
            params.put("deviceType", DeviceInfo.getDeviceModel());
            params.put("appOs", "android");
            fragment.showProgressDialog();
            fragment.submitDemand(params);
        }

    }
}

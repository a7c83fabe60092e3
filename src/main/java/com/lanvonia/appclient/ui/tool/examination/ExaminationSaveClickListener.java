/*
 * Checks the two optional inputs before saving. The URL field, lowercased, must pass the
 * activity's domain check, and the phone field must pass its phone check, each only when
 * non-empty. The first failing field shows its message and stops the save. When both pass, a
 * "save_next" analytics event is logged and the activity submits.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ExaminationSaveClickListener implements View.OnClickListener {

    final ExaminationSettingActivity activity;

    ExaminationSaveClickListener(ExaminationSettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        String url = activity.orderHttpEdit.getText().toString();
        if (!TextUtils.isEmpty(url) && !activity.isValidDomain(url.toLowerCase())) {
            activity.showMessage("请填写正确竞争对手网址");
        } else {
            String phone = activity.phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(phone) && !activity.isValidPhone(phone)) {
                activity.showMessage("请填写正确的手机号");
            } else {
                MobclickAgent.onEvent(activity, "save_next");
                activity.submit();
            }
        }
    }

}

/*
 * Receives the result of the settings submit. Both paths first stop the loading indicator when one
 * exists. Success posts ResultInfo(1) on the default EventBus, opens the class FragmentFactory
 * returns for ExaminationIngActivity, and finishes this screen so back does not return to it.
 * Failure only shows a message and keeps the form open.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Intent;

import com.lanvonia.appclient.event.ResultInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.util.FragmentFactory;

import de.greenrobot.event.EventBus;

class ExaminationSubmitCallback extends JsonResponseCallback<Object> {

    final ExaminationSettingActivity activity;

    ExaminationSubmitCallback(ExaminationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        if (activity.loading != null) activity.loading.notifyFinish();
        EventBus.getDefault().post(new ResultInfo(1));
        Intent doingIntent = new Intent(activity, FragmentFactory.get(ExaminationIngActivity.class));
        activity.startActivity(doingIntent);
        activity.finish();
    }

    @Override
    public void onFailure(String content) {
        if (activity.loading != null) activity.loading.notifyFinish();
        activity.showMessage("提交体检配置信息失败");
    }

}

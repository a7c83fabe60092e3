/*
 * Chooses the examination screen to open from the ToolRecord the server returns. It also writes a
 * flag into AppSession and, for a running examination, starts a background service. A record
 * counts as usable only when it is non-null with error code 0. Otherwise, or on a request failure,
 * a fixed message goes into the fragment's examinationError before openExaminationFailed runs.
 * Unlike ExaminationStatusWithLoadingCallback, neither method touches the progress dialog.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Intent;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolRecord;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIndexActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIngActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationSettingActivity;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;

class ExaminationStatusCallback extends JsonResponseCallback<ToolRecord> {

    final ToolFragment fragment;

    ExaminationStatusCallback(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ToolRecord toolRecord) {
        if (toolRecord != null && toolRecord.getErrorCode() == 0) {
            if (toolRecord.getState().equals("heing")) {
                // Elapsed milliseconds since befpedate are divided by 86,400,000 and truncated to
                // whole days, so 16 days sets the long-running flag while 15.9 days truncates to
                // 15 and clears it.
                long ingTime = System.currentTimeMillis() - toolRecord.getBefpedate();
                int count = (int) (ingTime / (1000 * 60 * 60 * 24));
                if (count > 15) {
                    AppSession.getInstance().setExIngLong(true);
                } else {
                    AppSession.getInstance().setExIngLong(false);
                }
                Intent intent = new Intent();
                // The service is started by action name, with setPackage limiting the match to the
                // fragment's packageName, before the in-progress screen opens.
                intent.setAction("com.lanvonia.appclient.service.ExaminationService");
                intent.setPackage(fragment.packageName);
                fragment.getActivity().startService(intent);
                fragment.navigateTo(FragmentFactory.get(ExaminationIngActivity.class));
            } else {
                if (toolRecord.getType()) {
                    AppSession.getInstance().setExIngLong(true);
                    fragment.navigateTo(FragmentFactory.get(ExaminationSettingActivity.class));
                } else {
                    long current = System.currentTimeMillis();
                    int day = DateUtils.getDayNum(current, toolRecord.getBefpedate());
                    if (day <= 0) {
                        // If befscore holds a fraction, the int cast truncates it, so a score of
                        // 0.7 also counts as zero and shows today's failure message.
                        if ((int) toolRecord.getBefscore() == 0) {
                            fragment.examinationError = "非常抱歉，您的账户今天体检失败，请明天再试";
                            fragment.openExaminationFailed();
                        } else {
                            fragment.navigateTo(FragmentFactory.get(ExaminationReportActivity.class));
                        }
                    } else {
                        fragment.navigateTo(FragmentFactory.get(ExaminationIndexActivity.class));
                    }
                }
            }
        } else {
            fragment.examinationError = "抱歉啊，网络不给力，没有获取到体检的情况";
            fragment.openExaminationFailed();
        }
    }

    @Override
    public void onFailure(String msg) {
        fragment.examinationError = "抱歉啊，网络不给力，没有获取到体检的情况";
        fragment.openExaminationFailed();
    }
}

/*
 * Chooses the examination screen from the server's ToolRecord the same way
 * ExaminationStatusCallback does, but first dismisses the fragment's progress dialog in both
 * onSuccess and onFailure. A record is usable only when it is non-null with error code 0.
 * Otherwise a fixed message is stored in examinationError and openExaminationFailed runs. A
 * running examination also sets an AppSession flag and starts a background service.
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

class ExaminationStatusWithLoadingCallback extends JsonResponseCallback<ToolRecord> {

    final ToolFragment fragment;

    ExaminationStatusWithLoadingCallback(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ToolRecord toolRecord) {
        fragment.dismissProgressDialog();
        if (toolRecord != null && toolRecord.getErrorCode() == 0) {
            if (toolRecord.getState().equals("heing")) {
                // Whole days since befpedate, truncated by integer division: 16 days sets the
                // long-running flag, and 15 or fewer clear it.
                long ingTime = System.currentTimeMillis() - toolRecord.getBefpedate();
                int count = (int) (ingTime / (1000 * 60 * 60 * 24));
                if (count > 15) {
                    AppSession.getInstance().setExIngLong(true);
                } else {
                    AppSession.getInstance().setExIngLong(false);
                }
                Intent intent = new Intent();
                intent.setAction("com.lanvonia.appclient.service.ExaminationService");
                intent.setPackage(fragment.packageName);
                fragment.getActivity().startService(intent);
                fragment.navigateTo(FragmentFactory.get(ExaminationIngActivity.class));
            } else {
                // When getType is true, the record skips the date check, sets the session flag to
                // true and opens the settings screen.
                if (toolRecord.getType()) {
                    AppSession.getInstance().setExIngLong(true);
                    fragment.navigateTo(FragmentFactory.get(ExaminationSettingActivity.class));
                } else {
                    long current = System.currentTimeMillis();
                    // A day count of zero or less leads to either the report or today's failure
                    // message, depending on the score; a positive count opens the index screen.
                    int day = DateUtils.getDayNum(current, toolRecord.getBefpedate());
                    if (day <= 0) {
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
        // The dialog is closed before the failure view opens.
        fragment.dismissProgressDialog();
        fragment.examinationError = "抱歉啊，网络不给力，没有获取到体检的情况";
        fragment.openExaminationFailed();
    }
}

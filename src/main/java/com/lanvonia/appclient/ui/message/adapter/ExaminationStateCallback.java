/*
 * Routes the user after an examination-state request returns a ToolRecord. A failed request, a
 * null record or a nonzero error code shows the network error text through the MessageAdapter's
 * openExaminationFailed. Otherwise state "heing" starts the examination service and opens
 * ExaminationIngActivity. A true getType() opens ExaminationSettingActivity. A positive
 * DateUtils.getDayNum result takes the same path as "heing". Remaining records open the report, or
 * the failure text when getBefscore() is zero. Every branch acts through the adapter's context,
 * and AppSession's ExIngLong flag is written only in the "heing" and getType() branches.
 */
package com.lanvonia.appclient.ui.message.adapter;

import android.content.Intent;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolRecord;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIngActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationSettingActivity;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;

class ExaminationStateCallback extends JsonResponseCallback<ToolRecord> {
    final MessageAdapter activity;
    final String servicePackage;

    ExaminationStateCallback(MessageAdapter activity, String servicePackage) {
        this.activity = activity;
        this.servicePackage = servicePackage;
    }

    @Override
    public void onSuccess(ToolRecord record) {
        if (record != null && record.getErrorCode() == 0) {
            if (record.getState().equals("heing")) {
                // Whole days since getBefpedate(): the millisecond difference is divided by
                // 86,400,000 and truncated, so 15.9 days counts as 15 and sets the flag false,
                // while 16 days sets it true.
                if ((int) ((System.currentTimeMillis() - record.getBefpedate()) / (1000 * 60 * 60 * 24)) > 15) {
                    AppSession.getInstance().setExIngLong(true);
                } else {
                    AppSession.getInstance().setExIngLong(false);
                }
                Intent intent = new Intent();
                // Setting the package on top of the action makes this an explicit service intent,
                // which startService requires on current Android releases.
                intent.setAction("com.lanvonia.appclient.service.ExaminationService");
                intent.setPackage(servicePackage);
                intent.setPackage(servicePackage);
                activity.context.startService(intent);

                // Both calls only hand intents to the system and return at once, so the service
                // start and the activity launch are not ordered by completion.
                Intent ingint = new Intent(activity.context, FragmentFactory.get(ExaminationIngActivity.class));
                activity.context.startActivity(ingint);
            } else {
                // Reached only when state is not "heing"; a true type sets ExIngLong with no date
                // check.
                if (record.getType()) {
                    AppSession.getInstance().setExIngLong(true);
                    Intent intent = new Intent(activity.context, FragmentFactory.get(ExaminationSettingActivity.class));
                    activity.context.startActivity(intent);
                } else {
                    // A positive getDayNum result for now and getBefpedate() takes the same
                    // service-and-activity path as "heing", but leaves ExIngLong as it was.
                    if (DateUtils.getDayNum(System.currentTimeMillis(), record.getBefpedate()) > 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.lanvonia.appclient.service.ExaminationService");
                        intent.setPackage(servicePackage);
                        intent.setPackage(servicePackage);
                        activity.context.startService(intent);

                        Intent ingint = new Intent(activity.context, FragmentFactory.get(ExaminationIngActivity.class));
                        activity.context.startActivity(ingint);
                    } else {
                        // The int cast truncates, so any value that rounds toward zero to 0 takes
                        // the failure branch.
                        if ((int) record.getBefscore() == 0) {
                            activity.errorMessage = "非常抱歉，您的账户今天体检失败，请明天再试";
                            activity.openExaminationFailed();
                        } else {
                            Intent intent = new Intent(activity.context, FragmentFactory.get(ExaminationReportActivity.class));
                            activity.context.startActivity(intent);
                        }
                    }
                }
            }
        } else {
            // Same text and steps as onFailure, so a bad record and a failed request look the same
            // to the user.
            activity.errorMessage = "抱歉啊，网络不给力，没有获取到体检的情况";
            activity.openExaminationFailed();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.errorMessage = "抱歉啊，网络不给力，没有获取到体检的情况";
        activity.openExaminationFailed();
    }
}

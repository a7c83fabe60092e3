/*
 * Handles the report screen's back click: it closes the activity in both cases and logs a back
 * action under examination_report only when the activity has a Baidu username.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.mirror.android.common.util.StringUtils;

/**
 * 体检报告返回
 */
class ExaminationReportBackListener implements View.OnClickListener {

    final ExaminationReportActivity activity;

    ExaminationReportBackListener(ExaminationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both branches call defaultFinish; the username check decides only whether the action is
        // logged.
        if (!StringUtils.isEmpty(activity.baiduUsername)) {
            DBLogDao.getInstance().saveActionInfo(
                    "examination_report",
                    1, "action_for_back", null);
            activity.defaultFinish();
        } else {
            activity.defaultFinish();
        }
    }
}

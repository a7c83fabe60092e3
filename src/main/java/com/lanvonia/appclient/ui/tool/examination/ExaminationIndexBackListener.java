/*
 * Handles the back click on the examination start screen: it logs a back action under the
 * examination_init page, then closes the activity through its default finish.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 体检回退点击
 */
class ExaminationIndexBackListener implements View.OnClickListener {

    final ExaminationIndexActivity activity;

    ExaminationIndexBackListener(ExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DBLogDao.getInstance().saveActionInfo(
                "examination_init",
                1, "action_for_back", null);
        activity.defaultFinish();
    }
}

/*
 * Handles the examination start click: it logs a submit action under examination_init, and only
 * when a stored Baidu username is non-empty does it close this screen and open the in-progress
 * examination screen.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.StringUtils;

/**
 * 体检点击2
 */
class ExaminationIndexSubmitAltListener implements View.OnClickListener {

    final ExaminationIndexActivity activity;

    ExaminationIndexSubmitAltListener(ExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DBLogDao.getInstance().saveActionInfo(
                "examination_init",
                2, "action_for_examination_submit", null);
        String baiduUsername = PreferenceHelper.getInstance().getString(
                "baidu_username", null);
        // With no stored username the click is still logged but does nothing else, so the user
        // stays on the start screen.
        if (!StringUtils.isEmpty(baiduUsername)) {
            activity.finish();
            activity.startActivity(FragmentFactory
                    .get(ExaminationIngActivity.class));
        }
    }
}

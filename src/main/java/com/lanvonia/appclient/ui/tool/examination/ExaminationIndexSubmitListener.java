/*
 * Handles the examination start click the same way as the alternative submit listener: it logs the
 * submit action, then moves to the in-progress examination screen only if a Baidu username is
 * stored.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.StringUtils;

/**
 * 体检点击
 */
class ExaminationIndexSubmitListener implements View.OnClickListener {

    final ExaminationIndexActivity activity;

    ExaminationIndexSubmitListener(ExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 记录
        DBLogDao.getInstance().saveActionInfo(
                "examination_init",
                2, "action_for_examination_submit", null);
        String baiduUsername = PreferenceHelper.getInstance().getString(
                "baidu_username", null);
        if (!StringUtils.isEmpty(baiduUsername)) {
            // 跳转到体检中页面
            activity.finish();
            activity.startActivity(FragmentFactory
                    .get(ExaminationIngActivity.class));
        }
    }
}

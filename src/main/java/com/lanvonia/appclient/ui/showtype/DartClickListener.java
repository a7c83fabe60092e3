package com.lanvonia.appclient.ui.showtype;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 底部"发需求"按钮
 */
class DartClickListener implements View.OnClickListener {
    final QuestionsH5Activity activity;

    DartClickListener(QuestionsH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("questions_h5", 2, "action_for_dart",
                "url:" + activity.url);
        activity.startActivity(new Intent(activity, FragmentFactory.get(ReleaseNeedActivity.class)));
    }
}

/*
 * Handles a tap on the consult button. It logs the action under the scene code first and then
 * opens the chat page, so the log entry is written before the new page starts.
 */
package com.lanvonia.appclient.ui.scene;

import android.content.Intent;
import android.view.View;

import com.easemob.consult.ChatActivity;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 标题栏右侧"在线咨询"
 */
class ConsultClickListener implements View.OnClickListener {
    final SceneAreaActivity activity;

    ConsultClickListener(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo(activity.sceneCode, 2, "action_for_consult", null);
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }
}

/*
 * Switches the adapter's tab: it updates contentType, redraws so the tab bar recolours, logs the
 * tab name and posts a ContentInfo with the new index on the default EventBus.
 */
package com.lanvonia.appclient.ui.scene.adapter;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;

import de.greenrobot.event.EventBus;

/**
 * Selecting another tab highlights it and tells the scene page which content to show.
 */
class TabClickListener implements View.OnClickListener {
    final SceneAdapter adapter;
    final int contentType;

    TabClickListener(SceneAdapter adapter, int contentType) {
        this.adapter = adapter;
        this.contentType = contentType;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab already shown returns at once, so nothing is logged and no event is
        // posted.
        if (adapter.contentType == contentType) {
            return;
        }
        adapter.contentType = contentType;
        adapter.notifyDataSetChanged();
        DBLogDao.getInstance().saveActionInfo(adapter.sceneCode, 2, "action_for_tab",
                "tabName:" + SceneAdapter.TAB_NAMES[contentType]);
        ContentInfo info = new ContentInfo();
        info.setContentType(contentType);
        EventBus.getDefault().post(info);
    }
}

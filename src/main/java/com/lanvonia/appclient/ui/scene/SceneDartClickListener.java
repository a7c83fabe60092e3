/*
 * Starts the release-need page for the services the activity has selected, after logging them.
 * With no selection it only shows a prompt.
 */
package com.lanvonia.appclient.ui.scene;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 底部"发需求"：至少选择一项服务。The scene code goes along as the activity code; with exactly one
 * service selected its id goes along as well.
 */
class SceneDartClickListener implements View.OnClickListener {
    final SceneAreaActivity activity;

    SceneDartClickListener(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returning here means nothing is logged and no page is opened.
        if (activity.selectedProdIds.isEmpty()) {
            activity.showMessage("请先选择服务");
            return;
        }
        // The ids are logged as the list's string form after "proIds:".
        DBLogDao.getInstance().saveActionInfo(activity.sceneCode, 2, "action_for_dart",
                "proIds:" + activity.selectedProdIds);
        Intent intent = new Intent(activity, FragmentFactory.get(ReleaseNeedActivity.class));
        intent.putExtra("activityCode", activity.sceneCode);
        // With two or more ids no prodId extra is set, so the target page gets only the activity
        // code.
        if (activity.selectedProdIds.size() == 1) {
            intent.putExtra("prodId", activity.selectedProdIds.get(0).intValue());
        }
        activity.startActivity(intent);
    }
}

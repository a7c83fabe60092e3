/*
 * Handles the toolbar navigation click of KeywordRankingActivity. When a Baidu username was
 * loaded, it first records a back action in the log table, then finishes the activity.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.mirror.android.common.util.StringUtils;

class BackClickListener
    implements View.OnClickListener
{

    final KeywordRankingActivity activity;

    BackClickListener(KeywordRankingActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches finish the activity; the username only decides whether the action is
        // logged first.
        if (!StringUtils.isEmpty(activity.baiduUsername)) {
            DBLogDao.getInstance().saveActionInfo("keyword", 1, "action_for_back", null);
            activity.defaultFinish();
        } else {
            activity.defaultFinish();
        }
    }

}

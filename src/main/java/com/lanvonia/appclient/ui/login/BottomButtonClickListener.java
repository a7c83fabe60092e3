/*
 * Bottom button handler of H5UrlActivity that always opens ReleaseNeedActivity, and logs the case
 * id first when the page holds a success case.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 底部按钮：打开发布需求页面
 */
class BottomButtonClickListener implements View.OnClickListener {

    final H5UrlActivity activity;

    BottomButtonClickListener(H5UrlActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        // Without a caseResponse there is no id to log, but the page still opens.
        if (activity.caseResponse != null) {
            DBLogDao.getInstance().saveActionInfo("sc_detail", 2,
                    "action_for_dart", "scId:" + activity.caseResponse.getCaseId());
        }
        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class));
    }
}

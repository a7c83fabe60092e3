/*
 * Mirrors ProviderSubmitClickListener for the search screen itself. It reads noDataEditText,
 * checks it for being empty and then with isValidPhone, and on success passes the number and the
 * activity's searchKeyword to the OrderManager singleton. It then calls dark with the activity and
 * records a log entry.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.submit.OrderManager;

/**
 * 搜索无结果时提交手机号：手机号校验通过后，以搜索词作为需求内容提交
 */
class SubmitClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input made only of spaces is reported as empty.
        String mobile = activity.noDataEditText.getText().toString().trim();
        if (mobile.length() == 0) {
            activity.showMessage("手机号码不能为空");
        } else if (!activity.isValidPhone(mobile)) {
            activity.showMessage("请输入正确的手机号码");
        } else {
            // setDarkData comes before dark on the same singleton, so dark is called only once
            // this number and keyword are stored.
            OrderManager.getInstance().setDarkData(mobile, null, null, activity.searchKeyword, 0, 0, 0, 0,
                    null, null, null, null);
            OrderManager.getInstance().dark(activity);
            DBLogDao.getInstance().saveActionInfo("search", 2, "action_for_dart",
                    "keyword:" + activity.searchKeyword);
        }
    }
}

/*
 * Handles the register toolbar's back button: it logs a back action in the same form as
 * RegisterActivity.backKeyPressed, then finishes the activity.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class RegisterBackClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("register", 1,
                "action_for_back", null);
        activity.finish();
    }
}

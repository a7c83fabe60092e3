/*
 * Handles the back button on the provider selection screen by recording a back action for the
 * provider list through the log DAO and then finishing the activity.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * listener for back button clicked.
 * 
 *
 */
class BackClickListener implements View.OnClickListener {
    private final SelectProviderActivity activity;

    BackClickListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("provider_list", 1,
                "action_for_back", null);
        this.activity.finish();
    }
}

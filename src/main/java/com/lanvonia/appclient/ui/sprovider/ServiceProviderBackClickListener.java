/*
 * Records a back action for the provider-details screen, with no detail value, before finishing
 * the activity so the entry is saved as the screen closes.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class ServiceProviderBackClickListener implements View.OnClickListener {
    final ServiceProviderDetailsActivity activity;

    ServiceProviderBackClickListener(ServiceProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("provider_detail", 1, "action_for_back", null);
        activity.finish();
    }
}

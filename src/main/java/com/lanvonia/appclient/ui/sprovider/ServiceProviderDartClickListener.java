/*
 * Logs the tap with the provider id, then opens the release-need screen with spId passed as an int
 * in a Bundle.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ServiceProviderDartClickListener implements View.OnClickListener {
    final ServiceProviderDetailsActivity activity;

    ServiceProviderDartClickListener(ServiceProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("provider_detail", 2, "action_for_sp_dart",
                "spId:" + activity.spId);
        Bundle mBundle = new Bundle();
        // spId is a String on the activity; a null or non-numeric value makes parseInt throw
        // NumberFormatException after the log entry is already saved.
        mBundle.putInt("spId", Integer.parseInt(activity.spId));
        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), mBundle);
    }
}

/*
 * Opens the service-terms page when the terms text is tapped, starting the activity class that
 * FragmentFactory.get returns for ServiceProtocolUrlActivity.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

class ServiceProtocolClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    ServiceProtocolClickListener(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FragmentFactory.get(ServiceProtocolUrlActivity.class));
        activity.startActivity(intent);
    }
}

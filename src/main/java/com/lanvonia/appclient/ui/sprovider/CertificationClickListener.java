/*
 * Opens an in-app web page for the certification mark when the clicked view is tapped. It passes
 * the activity's certUrl and a fixed title in a Bundle.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.WebBrowserActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class CertificationClickListener implements View.OnClickListener {
    final ServiceProviderDetailsActivity activity;

    CertificationClickListener(ServiceProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        // certUrl is read at click time, so it must already be set on the activity.
        mBundle.putString("linkUrl", activity.certUrl);
        mBundle.putString("linkTitle", "星河服务商认证标识");
        activity.startActivity(FragmentFactory.get(WebBrowserActivity.class), mBundle);
    }
}

/*
 * Handles the back click on ReleaseNeedSuccessActivity using the stored "islogin" flag. A
 * logged-in user is sent to the main screen with "message_type" set to "me"; anyone else just
 * leaves through finish().
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

class SuccessBackClickListener implements View.OnClickListener {
    final ReleaseNeedSuccessActivity activity;

    SuccessBackClickListener(ReleaseNeedSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            Intent intent = new Intent(activity, FragmentFactory.get(MainActivity.class));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message_type", "me");
            // On this path the current activity is started over but not finished.
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }
}

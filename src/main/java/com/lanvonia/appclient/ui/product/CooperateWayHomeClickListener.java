/*
 * Opens the main activity in a new task with "me" as its message_type extra. This is the same
 * intent the contact-way alert builds, and the current activity is not finished.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class CooperateWayHomeClickListener implements View.OnClickListener {
    private final CooperateWayActivity activity;

    CooperateWayHomeClickListener(final CooperateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FragmentFactory.get(MainActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message_type", "me");
        activity.startActivity(intent);
    }
}

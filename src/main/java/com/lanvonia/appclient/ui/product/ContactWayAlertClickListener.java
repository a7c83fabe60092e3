/*
 * Handles the choice made in the contact-way alert. Only position 0 acts: it closes the two
 * service detail activities and then opens the main activity with "me" as its message_type extra.
 * Any other position leaves everything as it is.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.widget.AlertViewHelper;

class ContactWayAlertClickListener implements AlertViewHelper.AlertViewClickListener {

    private final ContactWayActivity activity;

    ContactWayAlertClickListener(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnAlertViewClick(int position) {
        if (position == 0) {
            // 关闭服务详情页面
            AppContext.getAppManager().finishActivity(FragmentFactory.get(TrusteeshipServiceActivity.class));
            AppContext.getAppManager().finishActivity(FragmentFactory.get(PersonalServiceActivity.class));
            // 跳转到主页的“我的”页面
            Intent intent = new Intent(activity, FragmentFactory.get(MainActivity.class));
            // FLAG_ACTIVITY_NEW_TASK is set on the intent that starts the main activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message_type", "me");
            activity.startActivity(intent);
        }
    }
}

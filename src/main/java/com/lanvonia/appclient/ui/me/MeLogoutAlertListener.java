/*
 * Handles the logout dialog for MeFragment: button 0 clears the saved password, stores islogin as
 * false, notifies the fragment's callbacks when set, and starts the notification bar service if
 * its switch is on; any other button does nothing.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;

import com.lanvonia.appclient.service.NotificationBarService;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;

class MeLogoutAlertListener implements AlertViewHelper.AlertViewClickListener {
    final MeFragment fragment;

    MeLogoutAlertListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnAlertViewClick(int which) {
        switch (which) {
        case 0:
            // 清除本地存储的登录密码
            fragment.userPrefs.putString("password", null);
            // 用户退出登录，记录在本地内
            fragment.userPrefs.putBoolean("islogin", false);
            if (fragment.callbacks != null) {
                fragment.callbacks.logoutEvent();
            }
            
            // The switch defaults to true when it was never stored, so the service starts unless
            // false was saved.
            boolean notificationSwitchState = PrefsManager.getInstance()
                    .getBoolean(
                            "notification_switch_state",
                            true);

            if (notificationSwitchState) {
                // 开启服务
                Intent intent = new Intent(fragment.getActivity(),
                        NotificationBarService.class);
                fragment.getActivity().startService(intent);

            }

            break;
        default:
            break;
        }
    }
}

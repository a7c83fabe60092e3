/*
 * Handles a MeFragment dialog whose button 0 opens the main screen with extra message_type set to
 * tab_market; every other button does nothing.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;

import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.widget.AlertViewHelper;

class MeMainTabAlertListener implements
        AlertViewHelper.AlertViewClickListener {

    final MeFragment fragment;

    MeMainTabAlertListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnAlertViewClick(int which) {
        switch (which) {
        case 0:
            // 回到主界面并切换到市场选项卡
            Intent intent = new Intent(fragment.getActivity(), FragmentFactory.get(MainActivity.class));
            // setFlags replaces any flags on the intent rather than adding to them, leaving
            // FLAG_ACTIVITY_NEW_TASK as the only one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message_type", "tab_market");
            fragment.getActivity().startActivity(intent);
            break;
        default:
            break;
        }
    }

}

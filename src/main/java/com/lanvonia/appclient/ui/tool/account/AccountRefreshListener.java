/*
 * On a pull-to-refresh of the account scroll view, reloads account data with 1 and traffic data
 * with 0, then moves the tab layout back to its first tab.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.widget.ScrollView;

import com.lanvonia.appclient.util.PreferenceHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AccountRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final AccountActivity activity;

    AccountRefreshListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0) {
            activity.loadAccountData(1);
        } else {
            activity.loadAccountData(1);
        }
        activity.loadTrafficData(0);

        // getTabAt(0) is only reached when at least one tab exists, so an empty tab layout is left
        // alone.
        if (activity.accountTabLayout.getTabCount() > 0) {
            activity.accountTabLayout.getTabAt(0).select();
        }
    }
}

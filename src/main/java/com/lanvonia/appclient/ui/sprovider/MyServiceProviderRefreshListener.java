/*
 * Turns a pull gesture on the my-providers list into a request. A pull from the top reloads page 1
 * in mode 2, and any other pull asks for a later page in mode 3.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Listener for refresh the listview of my provider.
 * 
 *
 */
class MyServiceProviderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final MyServiceProviderActivity activity;

    MyServiceProviderRefreshListener(MyServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            activity.mode = 2;
            activity.getMyProviderData(1);
        } else {
            // 10 items per page
            int pageNumber = (activity.offset / 10) + 1;
            // The page number assumes pages of 10: with offset 15 it is 15 / 10 + 1 = 2.
            activity.mode = 3;
            activity.getMyProviderData(pageNumber);
        }
    }

}

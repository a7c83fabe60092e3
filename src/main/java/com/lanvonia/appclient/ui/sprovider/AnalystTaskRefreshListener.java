/*
 * Turns a pull gesture on the analyst task list into a request. A pull from the top reloads page 1
 * with tabType 2, and any other pull asks for the next page with tabType 3.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Listener for refresh the listview.
 * 
 *
 */
class AnalystTaskRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {

    private final ShowAnalystTaskActivity activity;

    AnalystTaskRefreshListener(ShowAnalystTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            activity.tabType = 2;
            activity.getAnalystTask(1);
        } else {
            // 10 items per page
            int pageNumber = (activity.offset / 10) + 1;
            // The page number just computed assumes full pages of 10: an offset of 20 gives 20 /
            // 10 + 1 = 3.
            activity.tabType = 3;
            activity.getAnalystTask(pageNumber);
        }
    }

}

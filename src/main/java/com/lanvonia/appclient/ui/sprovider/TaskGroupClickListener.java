/*
 * Keeps one group of the analyst task list expanded at a time. The screen's pageNumber holds the
 * last clicked group, with -1 meaning none yet.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * the listener for group click.
 * 
 *
 */
class TaskGroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final ShowAnalystTaskActivity activity;

    TaskGroupClickListener(ShowAnalystTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.pageNumber == -1) {
            activity.listView.getRefreshableView().expandGroup(groupPosition);
        }

        // Clicking a different group collapses the previous one and expands the new one; clicking
        // the same group again toggles it, so with pageNumber 2 a click on an open group 2
        // collapses it.
        if (activity.pageNumber != -1 && activity.pageNumber != groupPosition) {
            activity.listView.getRefreshableView().collapseGroup(activity.pageNumber);
            activity.listView.getRefreshableView().expandGroup(groupPosition);
        } else if (activity.pageNumber == groupPosition) {
            if (activity.listView.getRefreshableView().isGroupExpanded(groupPosition)) {
                activity.listView.getRefreshableView().collapseGroup(groupPosition);
            } else if (!activity.listView.getRefreshableView().isGroupExpanded(groupPosition)) {
                activity.listView.getRefreshableView().expandGroup(groupPosition);
            }
        }
        activity.pageNumber = groupPosition;
        // Returning true consumes the click, so the list view does not toggle the group a second
        // time.
        return true;
    }

}

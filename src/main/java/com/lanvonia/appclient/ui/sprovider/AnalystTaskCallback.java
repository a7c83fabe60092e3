/*
 * Applies a task-list reply to the analyst task screen. The screen's tabType chooses between
 * replacing the list (2, a pull from the top) and appending to it (3, loading more). The screen's
 * offset counts loaded tasks so the refresh listener can compute the next page. Failures and
 * non-null replies end the pull-to-refresh animation.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.event.HolderModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.TaskListResponse;
import com.mirror.android.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

class AnalystTaskCallback extends JsonResponseCallback<TaskListResponse> {

    final ShowAnalystTaskActivity activity;

    AnalystTaskCallback(ShowAnalystTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TaskListResponse response) {

        // Both event objects are posted before the reply is examined, so subscribers hear of each
        // successful reply, even an empty or null one.
        EventBus.getDefault().post(new BlankModel());
        EventBus.getDefault().post(new HolderModel());

        if (response != null) {
            if (!CollectionUtils.isEmpty(response.getData())) {
                if (activity.tabType == 2) {
                    // A fresh load resets offset to the count received: 10 tasks gives offset 10,
                    // which the refresh listener turns into page 2.
                    activity.offset = response.getData().size();
                    activity.adapter.setTaskData(response.getData());
                } else if (activity.tabType == 3) {
                    activity.offset += response.getData().size();
                    activity.adapter.addTaskData(response.getData());
                }
                activity.listView.onRefreshComplete();
            } else {
                // An empty page while loading more leaves the loaded list in place; only other
                // loads show the empty-state prompt.
                if (activity.tabType != 3) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.promptIcon.setVisibility(View.VISIBLE);
                    activity.promptInfo.setText("暂时没有任务信息");
                    activity.promptInfo.setVisibility(View.VISIBLE);
                }
            }
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
        activity.listView.onRefreshComplete();
    }

}

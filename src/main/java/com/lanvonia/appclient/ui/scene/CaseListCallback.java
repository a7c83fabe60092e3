/*
 * Handles one page of cases for the scene area screen. The activity's caseItems list is this tab's
 * cache, kept up to date whichever tab is showing. contentType 3 marks the cases tab as current,
 * and only then is sceneAdapter updated.
 */
package com.lanvonia.appclient.ui.scene;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.scene.model.SceneCaseListResponse;

import java.util.List;

/**
 * 案例标签的数据。A refresh replaces the tab's cached list, a later page is added to it.
 * The list on screen changes only while its tab is still the current one.
 */
class CaseListCallback extends JsonResponseCallback<SceneCaseListResponse> {
    final SceneAreaActivity activity;
    final boolean refresh;

    CaseListCallback(SceneAreaActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(SceneCaseListResponse response) {
        // Both outcomes stop the progress dialog and the pull-to-refresh spinner, and a failure
        // leaves caseItems as it was.
        activity.dismissProgressDialog();
        activity.refreshLayout.onRefreshComplete();
        List<ProSuccessCaseResponse> data = response != null ? response.getData() : null;
        // A refresh clears the cache even when the response has no data, leaving the tab empty.
        if (refresh) {
            activity.caseItems.clear();
        }
        if (data != null) {
            activity.caseItems.addAll(data);
        }
        if (activity.contentType == 3) {
            if (refresh) {
                activity.sceneAdapter.setOtherData(activity.caseItems, false);
            } else {
                activity.sceneAdapter.setOtherData(data, true);
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.dismissProgressDialog();
        activity.refreshLayout.onRefreshComplete();
        activity.showMessage(errorInfo);
    }
}

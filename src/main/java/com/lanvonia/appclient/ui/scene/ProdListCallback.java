/*
 * Merges one page of the services tab into the activity's cached prodItems and into the adapter
 * while that tab is shown. Success and failure both close the progress dialog and end the
 * pull-to-refresh first, so neither is left showing.
 */
package com.lanvonia.appclient.ui.scene;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.scene.model.SceneItem;
import com.lanvonia.appclient.ui.scene.model.SceneProdListResponse;

import java.util.List;

/**
 * 服务标签的数据。A refresh replaces the tab's cached list, a later page is added to it.
 * The list on screen changes only while its tab is still the current one.
 */
class ProdListCallback extends JsonResponseCallback<SceneProdListResponse> {
    final SceneAreaActivity activity;
    final boolean refresh;

    ProdListCallback(SceneAreaActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(SceneProdListResponse response) {
        activity.dismissProgressDialog();
        activity.refreshLayout.onRefreshComplete();
        List<SceneItem> data = response != null ? response.getData() : null;
        if (refresh) {
            // A refresh clears the cache even when the response brings no rows, which leaves the
            // tab empty.
            activity.prodItems.clear();
        }
        if (data != null) {
            activity.prodItems.addAll(data);
        }
        if (activity.contentType == 0) {
            // On a refresh the whole cache goes to the adapter with append false, and the adapter
            // copies it. A later page passes only its new rows with append true: 10 cached plus 10
            // new gives 20 rows on screen, not 30.
            if (refresh) {
                activity.sceneAdapter.setOtherData(activity.prodItems, false);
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

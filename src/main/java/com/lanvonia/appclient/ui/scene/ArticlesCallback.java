/*
 * Handles one page of articles for the scene area screen. The activity's articleItems list is the
 * cache this tab is drawn from. contentType 1 marks the articles tab as current, and sceneAdapter
 * is updated only then. The refresh flag is fixed when the request is made.
 */
package com.lanvonia.appclient.ui.scene;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.ProdListItem;
import com.lanvonia.appclient.ui.scene.model.SceneArticleListResponse;

import java.util.List;

/**
 * 干货标签的数据。A refresh replaces the tab's cached list, a later page is added to it.
 * The list on screen changes only while its tab is still the current one.
 */
class ArticlesCallback extends JsonResponseCallback<SceneArticleListResponse> {
    final SceneAreaActivity activity;
    final boolean refresh;

    ArticlesCallback(SceneAreaActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(SceneArticleListResponse response) {
        // Both outcomes stop the progress dialog and the pull-to-refresh spinner, so neither
        // leaves the screen waiting.
        activity.dismissProgressDialog();
        activity.refreshLayout.onRefreshComplete();
        List<ProdListItem> data = response != null ? response.getData() : null;
        if (refresh) {
            // A refresh with a null response still empties the cache.
            activity.articleItems.clear();
        }
        if (data != null) {
            activity.articleItems.addAll(data);
        }
        if (activity.contentType == 1) {
            if (refresh) {
                activity.sceneAdapter.setOtherData(activity.articleItems, false);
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

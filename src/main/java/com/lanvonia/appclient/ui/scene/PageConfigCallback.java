/*
 * Receives the scene's card configuration, keeps it on the activity and hands it to the adapter. A
 * failure only shows the error text and leaves the cards as they were.
 */
package com.lanvonia.appclient.ui.scene;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;

/**
 * 场景的栏目配置：卡片显示在内容标签上面
 */
class PageConfigCallback extends JsonResponseCallback<ShowTypeCardResponse> {
    final SceneAreaActivity activity;

    PageConfigCallback(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShowTypeCardResponse response) {
        // A null response changes nothing, so the cards already on screen stay.
        if (response != null) {
            activity.showTypeList = response.getDatas();
            activity.sceneAdapter.setShowTypeCards(activity.showTypeList);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.showMessage(errorInfo);
    }
}

/*
 * Connects the list's pull gestures to the scene activity's paging state.
 */
package com.lanvonia.appclient.ui.scene;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the cards and the current tab from its first page; pulling up loads the
 * tab's next page.
 */
class SceneRefreshListener implements OnPullUpRefreshListener {
    final SceneAreaActivity activity;

    SceneRefreshListener(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        // Resets to the first page: beginIndex 0 and endIndex 9, which is ten rows with the end
        // inclusive.
        activity.beginIndex = 0;
        activity.endIndex = activity.beginIndex + 10 - 1;
        activity.loadPageConfig();
        activity.getDataContent(true);
    }

    @Override
    public void onPullUpRefresh() {
        // Uses the scroll listener's paging, so a pull-up and resting at the last row share one
        // guard.
        SceneScrollListener.loadNextPage(activity);
    }
}

package com.lanvonia.appclient.ui.showtype;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the page's cards. The cards come in one list, so pulling up only ends the
 * loading footer.
 */
class RefreshListener implements OnPullUpRefreshListener {
    final ShowTypeActivity activity;

    RefreshListener(ShowTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadCards();
    }

    @Override
    public void onPullUpRefresh() {
        activity.refreshLayout.onRefreshComplete();
    }
}

/*
 * Pull-to-refresh handler for the success case tab. It keeps no state and forwards pull-down to
 * the fragment's refreshDataList and pull-up to its loadNextPage.
 */
package com.lanvonia.appclient.ui.learn;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * 下拉从第一页重新加载，上拉加载下一页
 */
class SuccessCaseRefreshListener implements OnPullUpRefreshListener {

    final SuccessCaseListTabFragment fragment;

    SuccessCaseRefreshListener(SuccessCaseListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.refreshDataList();
    }

    @Override
    public void onPullUpRefresh() {
        fragment.loadNextPage();
    }
}

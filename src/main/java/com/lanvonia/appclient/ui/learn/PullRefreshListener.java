/*
 * Pull-to-refresh handler for the case page, which pages hot cases through the fragment's
 * inclusive begin and end indexes, ten per page.
 */
package com.lanvonia.appclient.ui.learn;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * 下拉重新加载卡片和第一页热门案例，上拉加载下一页热门案例
 */
class PullRefreshListener implements OnPullUpRefreshListener {

    final CaseFragment fragment;

    PullRefreshListener(CaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.loadCaseList();
        // Resets to the first page, 0 to 9, and asks for a load that replaces the cases.
        fragment.begin = 0;
        fragment.end = fragment.begin + 10 - 1;
        fragment.loadOtherData(true);
    }

    @Override
    public void onPullUpRefresh() {
        // The range is inclusive: after 0..9 the next page is 10..19.
        fragment.begin = fragment.end + 1;
        fragment.end = fragment.begin + 10 - 1;
        fragment.loadOtherData(false);
    }
}

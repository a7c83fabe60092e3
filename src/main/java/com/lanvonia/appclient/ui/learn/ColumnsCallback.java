/*
 * Handles the column list reply for CheatsFragment. It hides the loading view and builds the tabs
 * through fillTabs, then selects the first tab; on failure it shows the error message instead.
 */
package com.lanvonia.appclient.ui.learn;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.me.model.ColumnListResponse;

/**
 * 栏目列表返回：生成栏目Tab并选中第一个
 */
class ColumnsCallback extends JsonResponseCallback<ColumnListResponse> {

    final CheatsFragment fragment;

    ColumnsCallback(CheatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ColumnListResponse response) {
        fragment.hideLoading();
        if (response != null) {
            fragment.fillTabs(response);
            // Guards against an empty column list, where getTabAt(0) would return null.
            if (fragment.tabLayout.getTabCount() > 0) {
                fragment.tabLayout.getTabAt(0).select();
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        fragment.hideLoading();
        fragment.showMessage(errorInfo);
    }
}

/*
 * Ends the pull indicator first, then either hands the returned data to the adapter, which the
 * refresh flag tells to replace or append, or shows the error text.
 */
package com.lanvonia.appclient.ui.learn;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.learn.model.LearnDataResponse;

/**
 * 热门成功案例的返回：从第一页加载时替换，否则追加
 */
class OtherDataCallback extends JsonResponseCallback<LearnDataResponse> {

    final CaseFragment fragment;
    final boolean refresh;

    OtherDataCallback(CaseFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(LearnDataResponse response) {
        fragment.refreshLayout.onRefreshComplete();
        if (response != null) {
            fragment.adapter.setOtherData(response.getData(), refresh);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        fragment.refreshLayout.onRefreshComplete();
        if (!refresh) {
            // A failed next page sets end one below begin (begin 21 gives end 20), taking back the
            // range that page had claimed.
            fragment.end = fragment.begin - 1;
        }
        fragment.showMessage(errorInfo);
    }
}

/*
 * Turns the HTTP answer for a page of success cases into list updates. On success it parses the
 * JSON with FastJsonUtil and either reports a bad or unparsable answer or fills the adapter. On
 * failure it either swaps in the no-data prompt or rolls the page range back. Both paths first
 * close the loading dialog and end the pull indicator.
 */
package com.lanvonia.appclient.ui.learn;

import android.view.View;

import com.lanvonia.appclient.http.CustomHttpResponseHandler;
import com.lanvonia.appclient.http.ResultState;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseListHttpResponseObject;
import com.mirror.android.common.util.FastJsonUtil;

/**
 * 成功案例列表的返回：从第一页加载时替换列表，否则追加；从第一页加载失败时显示无数据提示
 */
class SuccessCaseListCallback extends CustomHttpResponseHandler {

    final SuccessCaseListTabFragment fragment;
    final boolean isRefresh;

    SuccessCaseListCallback(SuccessCaseListTabFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.hideLoadingDialog();
        fragment.refreshLayout.onRefreshComplete();
        // The list is shown and the prompt hidden before parsing, so an unparsable or refused
        // answer still leaves the list visible with its old rows.
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.noDataLayout.setVisibility(View.GONE);
        ProSuccessCaseListHttpResponseObject responseObject = FastJsonUtil.getObject(response,
                ProSuccessCaseListHttpResponseObject.class);
        if (responseObject == null || !ResultState.SUCCESSFUL.equals(responseObject.getState())) {
            fragment.showMessage(responseObject == null ? "数据解析异常，请稍后再试！" : responseObject.getMessage());
        } else if (isRefresh) {
            fragment.adapter.replaceAll(responseObject.getData());
        } else {
            fragment.adapter.addAll(responseObject.getData());
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        fragment.hideLoadingDialog();
        fragment.refreshLayout.onRefreshComplete();
        if (isRefresh) {
            fragment.listView.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.promptInfo.setText("数据加载失败");
        } else {
            // Only a next-page failure touches the range: end becomes begin - 1, so begin 11 gives
            // end 10.
            fragment.end = fragment.begin - 1;
        }
        fragment.showMessage(content);
    }
}

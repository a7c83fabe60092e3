/*
 * Applies a tool list answer to the fragment's adapter, then lets showNoData set the prompt from
 * the adapter's count after that change. The prompt text differs for an empty success and a
 * failure, and a failed next page also sets end one below begin.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolListResponse;
import com.mirror.android.common.util.CollectionUtil;

/**
 * A refresh replaces the list, a next page is appended to it. The no-data prompt shows while the
 * list is empty.
 */
class WxToolListCallback extends JsonResponseCallback<ToolListResponse> {

	final WxToolListFragment fragment;
	final boolean isRefresh;

	WxToolListCallback(WxToolListFragment fragment, boolean isRefresh) {
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(ToolListResponse response) {
		fragment.refreshLayout.onRefreshComplete();
		if (isRefresh) {
			fragment.adapter.replaceAll(response != null ? response.getDatas() : null);
		} else if (response == null || CollectionUtil.isEmpty(response.getDatas())) {
			fragment.showMessage("没有更多了");
		} else {
			fragment.adapter.addAll(response.getDatas());
		}
		// Runs after every branch, so an empty refresh shows the prompt while a "no more" page
		// keeps it hidden.
		showNoData("暂无相关工具");
	}

	@Override
	public void onFailure(String msg) {
		fragment.refreshLayout.onRefreshComplete();
		if (!isRefresh) {
			fragment.end = fragment.begin - 1;
		}
		fragment.showMessage(msg);
		showNoData("微信工具加载失败，下拉重试哦");
	}

	/**
	 * Checks getCount rather than the response, so a failed refresh with earlier rows still in the
	 * adapter hides the prompt.
	 */
	private void showNoData(String prompt) {
		if (fragment.adapter.getCount() == 0) {
			fragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.promptInfo.setText(prompt);
		} else {
			fragment.noDataLayout.setVisibility(View.GONE);
		}
	}
}

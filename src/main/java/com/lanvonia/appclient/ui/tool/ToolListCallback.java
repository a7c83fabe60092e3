/*
 * Applies the answer to a tool page request, where begin is the offset that request asked from.
 * Offset 0 sets the adapter's tools, passing null when the body is null. A later offset either
 * appends the tools or says there is no more when nothing came back. A failure ends the pull
 * indicator and, for a later offset, rolls pageEnd back.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolListResponse;
import com.mirror.android.common.util.CollectionUtil;

/**
 * A page starting at 0 replaces the tools shown, a later page is appended. The load-failed prompt
 * shows only while there is nothing to show.
 */
class ToolListCallback extends JsonResponseCallback<ToolListResponse> {

	final WxToolFragment fragment;
	final int begin;

	ToolListCallback(WxToolFragment fragment, int begin) {
		this.fragment = fragment;
		this.begin = begin;
	}

	@Override
	public void onSuccess(ToolListResponse response) {
		fragment.refreshLayout.onRefreshComplete();
		if (begin == 0) {
			fragment.adapter.setTools(response != null ? response.getDatas() : null);
		} else if (response == null || CollectionUtil.isEmpty(response.getDatas())) {
			fragment.showMessage("没有更多了");
		} else {
			fragment.adapter.addTools(response.getDatas());
		}
		fragment.noDataLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(String msg) {
		fragment.refreshLayout.onRefreshComplete();
		if (begin != 0) {
			// For begin 20, pageEnd becomes 19.
			fragment.pageEnd = begin - 1;
		}
		if (fragment.adapter.isEmpty()) {
			fragment.noDataLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.showMessage(msg);
		}
	}
}

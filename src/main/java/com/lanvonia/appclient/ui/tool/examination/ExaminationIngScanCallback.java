/*
 * Adds one scanning-progress line naming the URL from an area and URL response to the in-progress
 * screen's tip list.
 */
package com.lanvonia.appclient.ui.tool.examination;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.AreaUrlResult;

/**
 * 检测扫描url回调
 */
class ExaminationIngScanCallback extends
		JsonResponseCallback<AreaUrlResult> {

	final ExaminationIngActivity activity;

	ExaminationIngScanCallback(ExaminationIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AreaUrlResult model) {
		if (model != null
				&& model.getErrorCode() == 0) {
			// This callback only appends, never clears; a nonzero error code or a failure adds
			// nothing.
			activity.scanTips.add("正在扫描："
					+ model.getUrl());
		}
	}

	@Override
	public void onFailure(String errorMsg) {
	}
}

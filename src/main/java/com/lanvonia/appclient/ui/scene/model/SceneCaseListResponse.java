/*
 * Carries one page of scene cases as ProSuccessCaseResponse rows; getData returns the stored list
 * itself, which the parser may leave empty.
 */
package com.lanvonia.appclient.ui.scene.model;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;

import java.util.List;

/**
 * 场景案例列表，data 未设置时为 null
 */
public class SceneCaseListResponse extends ErrorInfo {
	private List<ProSuccessCaseResponse> data;

	public List<ProSuccessCaseResponse> getData() {
		return data;
	}

	public void setData(List<ProSuccessCaseResponse> data) {
		this.data = data;
	}
}

/*
 * Carries the scene's service rows; getData returns the stored list itself, with no copy.
 */
package com.lanvonia.appclient.ui.scene.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 场景服务列表，data 未设置时为 null
 */
public class SceneProdListResponse extends ErrorInfo {
	private List<SceneItem> data;

	public List<SceneItem> getData() {
		return data;
	}

	public void setData(List<SceneItem> data) {
		this.data = data;
	}
}

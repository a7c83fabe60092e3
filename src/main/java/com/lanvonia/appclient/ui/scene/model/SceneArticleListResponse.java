/*
 * Carries one page of scene articles as ProdListItem rows; getData returns the stored list itself,
 * not a copy.
 */
package com.lanvonia.appclient.ui.scene.model;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.ProdListItem;

import java.util.List;

/**
 * 场景干货列表，data 未设置时为 null
 */
public class SceneArticleListResponse extends ErrorInfo {
	private List<ProdListItem> data;

	public List<ProdListItem> getData() {
		return data;
	}

	public void setData(List<ProdListItem> data) {
		this.data = data;
	}
}

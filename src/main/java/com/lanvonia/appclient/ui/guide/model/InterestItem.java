/*
 * InterestsAreaDataHandler copies getData into the activity's list. The grid and submit code then
 * read and change isChoose on those same entries.
 */
package com.lanvonia.appclient.ui.guide.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 感兴趣的领域 (grid version)
 * Serves both as the reply of the area list and as its entries: data holds the areas. isChoose is
 * 1 for a chosen area and 0 otherwise.
 */
public class InterestItem extends ErrorInfo {

	/**
	 * 领域名称
	 */
	private String name;
	/**
	 * 图片路径, relative to the image base URL
	 */
	private String picUrl;
	/**
	 * 是否已选 (1: 已选 0: 未选)
	 */
	private int isChoose;

	private List<InterestItem> data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Callers compare this with 1. InterestItemClickListener toggles it through setIsChoose, so
	 * each entry carries the selection that submit later reads.
	 */
	public int getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(int isChoose) {
		this.isChoose = isChoose;
	}

	public List<InterestItem> getData() {
		return data;
	}

	public void setData(List<InterestItem> data) {
		this.data = data;
	}
}

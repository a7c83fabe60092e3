/*
 * InterestAreaDataHandler reads getData from the reply, then name, picUrl and isChoose from each
 * entry. InterestAreaStartListener reads isChoose and name from the same entries.
 */
package com.lanvonia.appclient.ui.guide.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 感兴趣的领域
 * Serves both as the reply of the area list and as its entries, like BusinessCategoryResponse:
 * data holds the areas, each with a name, a picture path and whether it is chosen.
 */
public class InterestArea extends ErrorInfo {

	/**
	 * 领域名称
	 */
	private String name;
	/**
	 * 图片路径, relative to the image base URL
	 */
	private String picUrl;
	/**
	 * 是否已选
	 */
	private boolean isChoose;

	private List<InterestArea> data;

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
	 * A boolean here, unlike InterestItem's int flag, so callers test it directly instead of
	 * comparing with 1.
	 */
	public boolean getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public List<InterestArea> getData() {
		return data;
	}

	public void setData(List<InterestArea> data) {
		this.data = data;
	}
}

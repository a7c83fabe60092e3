/*
 * Data holder for one tool's detail reply. It adds a name, a sale price, a detail page address and
 * promotion pictures to ErrorInfo's fields, with no checks on any of them.
 */
package com.lanvonia.appclient.ui.tool.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 工具详情。detailUrl 为详情网页地址；propagatePic 为宣传图片的相对地址，多张以 '|' 分隔。
 */
public class ToolDetail extends ErrorInfo {

	/** 工具名称 */
	private String name;
	/** 售价 */
	private String salePrice1;
	/** 详情网页地址 */
	private String detailUrl;
	/** 宣传图片，如 "a.jpg|b.jpg" */
	private String propagatePic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSalePrice1() {
		return salePrice1;
	}

	public void setSalePrice1(String salePrice1) {
		this.salePrice1 = salePrice1;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	/**
	 * Returned as stored, still joined by '|'. For example "a.jpg|b.jpg" holds two relative
	 * picture paths.
	 */
	public String getPropagatePic() {
		return propagatePic;
	}

	public void setPropagatePic(String propagatePic) {
		this.propagatePic = propagatePic;
	}
}

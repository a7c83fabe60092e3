/*
 * Holds a region code and name, plus child regions of the same type reached through getData and
 * setData. Regions can nest into a tree.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class RegionResponse extends ErrorInfo{

	private String regionCode;
	private String regionName;

	/**
	 * Null when a region has no children set. Callers that walk the tree must check for null.
	 */
	private List<RegionResponse> children;

	public List<RegionResponse> getData() {
		return children;
	}

	public void setData(List<RegionResponse> children) {
		this.children = children;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}

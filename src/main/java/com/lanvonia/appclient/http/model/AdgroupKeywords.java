/*
 * Bean pairing an ad group name with its list of keyword strings.
 */
package com.lanvonia.appclient.http.model;

import java.util.List;

/**
 * 推广单元及其关键词
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class AdgroupKeywords {
	private String adgroupnName;
	private List<String> keywords;

	/**
	 * The property is spelled adgroupnName, so the JSON key must use that spelling for fastjson to
	 * fill it.
	 */
	public String getAdgroupnName() {
		return adgroupnName;
	}

	public void setAdgroupnName(String adgroupnName) {
		this.adgroupnName = adgroupnName;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}
}

/*
 * Holds a business category as a code and display name, plus a data list of the same type. A
 * response can therefore carry a list of categories, and each entry can in turn carry its own data
 * list.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class BusinessCategoryResponse extends ErrorInfo{

	private String businessCode;
	private String businessName;

	/**
	 * Uses the same type as the entry, so categories may nest to any depth. It is null when unset.
	 */
	private List<BusinessCategoryResponse> data;

	public List<BusinessCategoryResponse> getData() {
		return data;
	}

	public void setData(List<BusinessCategoryResponse> data) {
		this.data = data;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
}

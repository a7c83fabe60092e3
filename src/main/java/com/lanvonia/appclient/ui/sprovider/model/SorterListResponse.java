/*
 * Holds one sort option as a code and display name, plus a data list of the same type. A single
 * response can therefore carry the list of available sort options, and each option could carry its
 * own data list.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class SorterListResponse extends ErrorInfo{

	private String sorterCode;
	private String sorterName;
	private List<SorterListResponse> data;

	public List<SorterListResponse> getData() {
		return data;
	}

	public void setData(List<SorterListResponse> data) {
		this.data = data;
	}

	public String getSorterCode() {
		return sorterCode;
	}

	public void setSorterCode(String sorterCode) {
		this.sorterCode = sorterCode;
	}

	public String getSorterName() {
		return sorterName;
	}

	public void setSorterName(String sorterName) {
		this.sorterName = sorterName;
	}
}

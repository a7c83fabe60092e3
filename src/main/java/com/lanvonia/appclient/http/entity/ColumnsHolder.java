/*
 * Holds one list of strings, cols, with no base class and no logic.
 */
package com.lanvonia.appclient.http.entity;

import java.util.List;

public class ColumnsHolder {
	private List<String> cols;

	public List<String> getCols() {
		return cols;
	}

	public void setCols(List<String> cols) {
		this.cols = cols;
	}
}

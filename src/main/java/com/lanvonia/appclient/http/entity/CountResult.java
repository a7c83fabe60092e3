/*
 * Response bean that adds a single int count to ErrorInfo; it stays 0 unless set.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

public class CountResult extends ErrorInfo{
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

/*
 * Response bean that adds to ErrorInfo a list of TscoreRecord entries under the property history.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class HistoryResult extends ErrorInfo{
	private List<TscoreRecord> history;

	public List<TscoreRecord> getHistory() {
		return history;
	}

	public void setHistory(List<TscoreRecord> history) {
		this.history = history;
	}
}

/*
 * Wraps a single advise string, which is null until setAdvise is called.
 */
package com.lanvonia.appclient.http.entity;

/**
 * 描述：建议信息.
 * @Class: AdviseInfo 
 */
public class AdviseInfo {
	private String advise;

	public String getAdvise() {
		return advise;
	}

	public void setAdvise(String advise) {
		this.advise = advise;
	}
	
}

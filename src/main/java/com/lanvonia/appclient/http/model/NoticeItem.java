/*
 * Carries one service notice text and whether it has been clicked. fastjson fills both from a
 * reply.
 */
package com.lanvonia.appclient.http.model;

/**
 * 服务通告
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class NoticeItem {
	private String notice;
	private boolean hasClick;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * The getter is named getHasClick, not isHasClick. The value is false when the reply has no
	 * hasClick key.
	 */
	public boolean getHasClick() {
		return hasClick;
	}

	public void setHasClick(boolean hasClick) {
		this.hasClick = hasClick;
	}
}

/*
 * Carries a new-message count. It also has a data list of the same type, so a response can hold
 * several count entries, each with its own newMsgCount, which is 0 when unset.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class MsgCountResponse extends ErrorInfo{

	private int newMsgCount;
	private List<MsgCountResponse> data;

	public int getNewMsgCount() {
		return newMsgCount;
	}

	public void setNewMsgCount(int newMsgCount) {
		this.newMsgCount = newMsgCount;
	}

	public List<MsgCountResponse> getData() {
		return data;
	}

	public void setData(List<MsgCountResponse> data) {
		this.data = data;
	}
}

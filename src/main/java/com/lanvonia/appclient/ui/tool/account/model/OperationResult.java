/*
 * Carries an operation's status code and message on top of ErrorInfo, with suCode at 0 and sucMsg
 * null until they are set.
 */
package com.lanvonia.appclient.ui.tool.account.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class OperationResult extends ErrorInfo {

	private int suCode; //状态代码
	private String sucMsg;
	
	
	public int getSuCode() {
		return suCode;
	}
	public void setSuCode(int suCode) {
		this.suCode = suCode;
	}
	public String getSucMsg() {
		return sucMsg;
	}
	public void setSucMsg(String sucMsg) {
		this.sucMsg = sucMsg;
	}

	
}

/*
 * Mutable pair of an integer error code, default 0, and a message, default empty string.
 */
package com.lanvonia.appclient.http;

public class ErrorInfo {
	private int errorCode = 0;
	private String errorMsg = "";
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}

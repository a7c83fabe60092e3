/*
 * Login response model adding an integer result, -1 until set, to ErrorInfo's fields.
 */
package com.lanvonia.appclient.ui.login.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 登录结果响应消息类
 * 
 */
public class LoginResult extends ErrorInfo {
	private int result = -1;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}

/*
 * Holds the same suCode and sucMsg pair as ApiStatusAck in a separate ErrorInfo subclass. Both
 * fields are stored and returned unchanged.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * API操作结果
 * @Class: ApiStatusReply 
 */
public class ApiStatusReply extends ErrorInfo{
	private int suCode;		//成功代码
	private String sucMsg;	//消息说明
	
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

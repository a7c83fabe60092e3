/*
 * Holds the logged-in user's token, ids, names and phone numbers as plain string properties on top
 * of ErrorInfo's error fields. Every field starts null, and each getter returns exactly what its
 * setter last stored with no validation, so callers must check for null when a response left a
 * field out.
 */
package com.lanvonia.appclient.ui.login.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 用户信息类
 * 
 */
public class UserInfo extends ErrorInfo {
	/** 用户token */
	private String token;
	/** 用户Id */
	private String userId;
	/** 用户名 */
	private String userName;
	/** 百度用户名 */
	private String baiduUserName;
	/** 手机号 */
	private String telephone;
	/** 平台电话 */
	private String pfPhone;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBaiduUserName() {
		return baiduUserName;
	}

	public void setBaiduUserName(String baiduUserName) {
		this.baiduUserName = baiduUserName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPfPhone() {
		return pfPhone;
	}

	public void setPfPhone(String pfPhone) {
		this.pfPhone = pfPhone;
	}
}

/*
 * Response bean carrying a token plus account data on top of ErrorInfo: cbName and bdName strings,
 * a Boolean modify flag, and int accountType, isBiaoWangUser, payType and tenantId values.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

public class LoginResult extends ErrorInfo{
	private String token;
	private int accountType;
	
	private String cbName;
	private String bdName;
	
	/**
	 * modify is boxed, so it is null rather than false when never set.
	 */
	private Boolean modify;
	/**
	 * The getter name getIsBiaoWangUser makes the bean property isBiaoWangUser, so renaming the
	 * accessor changes that property name.
	 */
	public int getIsBiaoWangUser() {
		return isBiaoWangUser;
	}

	public void setIsBiaoWangUser(int isBiaoWangUser) {
		this.isBiaoWangUser = isBiaoWangUser;
	}

	private int isBiaoWangUser;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getCbName() {
		return cbName;
	}

	public void setCbName(String cbName) {
		this.cbName = cbName;
	}

	public String getBdName() {
		return bdName;
	}

	public void setBdName(String bdName) {
		this.bdName = bdName;
	}

	public Boolean getModify() {
		return modify;
	}

	public void setModify(Boolean modify) {
		this.modify = modify;
	}

	private int payType;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
	private int tenantId;

	public int getTenantId() {
		return tenantId;
	}

	public void setTenantId(int tenantId) {
		this.tenantId = tenantId;
	}
	
	

}

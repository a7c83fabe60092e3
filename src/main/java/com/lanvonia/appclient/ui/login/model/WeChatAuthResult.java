/*
 * Carries a WeChat OAuth response alongside the inherited ErrorInfo fields: the errcode/errmsg
 * pair, the token fields (access and refresh token, lifetime, openid, scope) and the user profile
 * fields. Instances are plain mutable beans, and nothing here checks that the token part and the
 * profile part belong together.
 */
package com.lanvonia.appclient.ui.login.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class WeChatAuthResult extends ErrorInfo {
	/**
	 * Numeric error code kept separately from the inherited ErrorInfo fields; as an int it reads 0
	 * whenever it was never set.
	 */
	private int errcode;

	private String errmsg;

	/** 用户授权token */
	private String accessToken;
	/** access_token超时时间 */
	private int expiresIn;
	/** 用户刷新access_token */
	private String refreshToken;
	/** 授权用户标识 */
	private String openid;
	/** 用户授权作用域 */
	private String scope;

	/** 用户昵称 */
	private String nickname;
	/** 用户性别 */
	private int sex;
	/** 用户所在省份 */
	private String province;
	/** 用户所在城市 */
	private String city;
	/** 国家 */
	private String country;
	/** 用户头像地址 */
	private String headimgurl;
	/** 用户统一标识 */
	private String unionid;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	/**
	 * The token accessors use underscores, so under JavaBean naming they expose properties
	 * access_token, expires_in and refresh_token while the fields stay camelCase; renaming these
	 * methods changes the property names a reflective binder sees.
	 */
	public String getAccess_token() {
		return accessToken;
	}

	public void setAccess_token(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Token lifetime as received; as an int it reads 0 when it was never set.
	 */
	public int getExpires_in() {
		return expiresIn;
	}

	public void setExpires_in(int expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getRefresh_token() {
		return refreshToken;
	}

	public void setRefresh_token(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

}

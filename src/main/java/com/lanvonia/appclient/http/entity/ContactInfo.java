/*
 * Carries a contact's name, phone and qq strings plus a modify flag, as an ErrorInfo subclass with
 * no validation or formatting.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 描述：联系方式信息.
 * @Class: ContactInfo 
 */
public class ContactInfo extends ErrorInfo{

	/**
	 * modify is a primitive boolean, so it reads false when never set, and getModify returns it as
	 * is.
	 */
	private boolean modify;
	private String name;
	private String phone;
	private String qq;
	
	public boolean getModify() {
		return modify;
	}
	public void setModify(boolean modify) {
		this.modify = modify;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
}

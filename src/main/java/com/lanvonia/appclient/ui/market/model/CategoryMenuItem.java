/*
 * Plain holder for one menu entry: a title, a description and an int resource id, which stays 0
 * until set.
 */
package com.lanvonia.appclient.ui.market.model;

public class CategoryMenuItem {
	private String title;
	private String desc;
	private int resId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}

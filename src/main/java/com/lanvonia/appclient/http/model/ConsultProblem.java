/*
 * Bean holding an item name and its icon path exactly as received; nothing here turns the relative
 * path into a full address.
 */
package com.lanvonia.appclient.http.model;

/**
 * 发需求页的咨询问题项
 */
public class ConsultProblem {
	/** 问题名称 */
	private String itemName;
	/** 问题图标（相对地址） */
	private String itemImg;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemImg() {
		return itemImg;
	}

	public void setItemImg(String itemImg) {
		this.itemImg = itemImg;
	}
}

/*
 * Plain holder for one service a talent offers. Every field is text, the free flag and the price
 * included, so no number parsing happens here.
 */
package com.lanvonia.appclient.ui.ask.model;

/**
 * 大咖的一个服务项目
 */
public class ServiceItem {
	/** 服务项目名称 */
	private String name;
	/** 服务项目描述 */
	private String desc;
	/** 图标（相对地址） */
	private String picUrl;
	/** 第一次是否免费，"1" 为免费 */
	private String firstFree;
	/** 价格，如 "99元/次" */
	private String price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * A relative path, so it must be joined to a base address before an image can load.
	 */
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Kept as a string, so a free check compares it with "1" rather than with a number.
	 */
	public String getFirstFree() {
		return firstFree;
	}

	public void setFirstFree(String firstFree) {
		this.firstFree = firstFree;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}

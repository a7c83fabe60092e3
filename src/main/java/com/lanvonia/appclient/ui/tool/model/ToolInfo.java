/*
 * Holder for one tool row. ToolCardAdapter reads every field except toolId to fill a row, and the
 * prices are kept as text so they are shown exactly as received.
 */
package com.lanvonia.appclient.ui.tool.model;

/**
 * 微信工具列表中的一个工具。价格为服务端给出的展示文字，如 "99.00"。
 */
public class ToolInfo {

	/** 工具id，打开详情时作为 "toolId" 传入 */
	private int toolId;
	/** 工具名称 */
	private String name;
	/** 工具简介 */
	private String desc;
	/** 图标（相对地址，前面拼接图片地址前缀） */
	private String imgUrl;
	/** 月销量 */
	private int turnOver;
	/** 原价 */
	private String originalPrice;
	/** 售价 */
	private String salePrice1;

	public int getToolId() {
		return toolId;
	}

	public void setToolId(int toolId) {
		this.toolId = toolId;
	}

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
	 * ToolCardAdapter puts ApiUrls.IMAGE_URL_PREFIX in front of this value before loading it.
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * ToolCardAdapter shows it as "月销量：N笔", for example 12 gives "月销量：12笔".
	 */
	public int getTurnOver() {
		return turnOver;
	}

	public void setTurnOver(int turnOver) {
		this.turnOver = turnOver;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getSalePrice1() {
		return salePrice1;
	}

	public void setSalePrice1(String salePrice1) {
		this.salePrice1 = salePrice1;
	}
}

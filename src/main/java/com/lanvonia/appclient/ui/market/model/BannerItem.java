/*
 * Holds one banner entry: a background image URL, an int link type and a link value string, with
 * plain getters and setters and no checks.
 */
package com.lanvonia.appclient.ui.market.model;

public class BannerItem {
	private String bgImgUrl;
	private int linkType;
	private String linkValue;

	public String getBgImgUrl() {
		return bgImgUrl;
	}

	public void setBgImgUrl(String bgImgUrl) {
		this.bgImgUrl = bgImgUrl;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public void setLinkValue(String linkValue) {
		this.linkValue = linkValue;
	}

	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
}

/*
 * Pairs a full picture address with a thumbnail address; OrderDetailResponse holds these in
 * picList, and both stay null until set.
 */
package com.lanvonia.appclient.ui.order.model;

public class OrderPic {

	private String picUrl;

	private String thumbnailPicUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getThumbnailPicUrl() {
		return thumbnailPicUrl;
	}

	public void setThumbnailPicUrl(String thumbnailPicUrl) {
		this.thumbnailPicUrl = thumbnailPicUrl;
	}

}

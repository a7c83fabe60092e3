/*
 * Plain holder for one button's icon path, text and text colour, with a getter and setter per
 * field and no checks, so null or empty values pass through unchanged.
 */
package com.lanvonia.appclient.ui.product.model;

/**
 * 界面按钮配置：按钮图标、文字和文字颜色
 */
public class ButtonConfig {
	/**
	 * Icon path relative to the image host; empty when the button shows no icon.
	 */
	private String picUrl;
	/**
	 * Button text; empty means the screen's default text.
	 */
	private String txt;
	/**
	 * Text colour such as "#FF5722".
	 */
	private String txtColor;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getTxtColor() {
		return txtColor;
	}

	public void setTxtColor(String txtColor) {
		this.txtColor = txtColor;
	}
}

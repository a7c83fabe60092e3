/*
 * A plain data bean for one service row, filled through its setters. In the scene code, code
 * chooses the page a tap opens, prodPic is appended to the image base URL, an empty labelPrice
 * shows as 面议, and prodId keys the selection set.
 */
package com.lanvonia.appclient.ui.scene.model;

/**
 * 场景中的一个服务（产品）
 */
public class SceneItem {
	/** 产品id */
	private int prodId;
	/** 产品名称 */
	private String name;
	/** 产品描述 */
	private String prodDesc;
	/** 产品图片（相对地址） */
	private String prodPic;
	/** 产品编码 */
	private String code;
	/** 参考价格 */
	private String labelPrice;

	public int getProdId() {
		return prodId;
	}

	public void setProdId(int prodId) {
		this.prodId = prodId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	public String getProdPic() {
		return prodPic;
	}

	public void setProdPic(String prodPic) {
		this.prodPic = prodPic;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLabelPrice() {
		return labelPrice;
	}

	public void setLabelPrice(String labelPrice) {
		this.labelPrice = labelPrice;
	}
}

/*
 * Plain data holder for one product category, with id, name, code, logo link, badge text,
 * description and a view type; it has no logic and is not Parcelable. ProductCategoryResponse
 * carries a list of these.
 */
package com.lanvonia.appclient.ui.product.model;

public class ProductCategory {
	private int prodCategoryId;// 产品类别ID
	private String name;// 产品类别名称
	private String code;// 产品代码
	private String logoUrl; // 产品logo
	private String superscript;// 角标名称 	
	private String desp;//描述
	/**
	 * Stored as an int and returned unchecked, with no range enforced here.
	 */
	private int viewType;//是否可点击
	
	public int getProdCategoryId() {
		return prodCategoryId;
	}
	public void setProdCategoryId(int prodCategoryId) {
		this.prodCategoryId = prodCategoryId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public int getViewType() {
		return viewType;
	}
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getSuperscript() {
		return superscript;
	}
	public void setSuperscript(String superscript) {
		this.superscript = superscript;
	}
	public String getDesp() {
		return desp;
	}
	public void setDesp(String desp) {
		this.desp = desp;
	}
	
	
    
	

}

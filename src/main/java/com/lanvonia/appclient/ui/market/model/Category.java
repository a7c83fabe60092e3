/*
 * Holds one product category and lets it travel as a Parcel. writeToParcel writes the seven own
 * fields in a fixed order, and CategoryCreator reads them back in that same order, so adding,
 * removing or reordering a field means editing both. Fields inherited from ErrorInfo are not
 * written.
 */
package com.lanvonia.appclient.ui.market.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 产品的分类信息
 * 
 */
public class Category extends ErrorInfo implements Parcelable {
	/** 分类id */
	int prodCategoryId;
	/** 分类名称 */
	String name;
	/** logo Url */
	String logoUrl;
	/** 显示类型 */
	int viewType;
	/** 分类编码 */
	String code;
	/** 角标 */
	String superscript;
	/** 描述 */
	String desp;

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

	/**
	 * Android looks up this static CREATOR to rebuild parcelled instances; it delegates to
	 * CategoryCreator.
	 */
	public static final Creator<Category> CREATOR = new CategoryCreator();

	@Override
	public int describeContents() {
		// 0 means no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(prodCategoryId);
		dest.writeString(name);
		dest.writeString(logoUrl);
		dest.writeInt(viewType);
		dest.writeString(code);
		dest.writeString(superscript);
		dest.writeString(desp);
	}
}

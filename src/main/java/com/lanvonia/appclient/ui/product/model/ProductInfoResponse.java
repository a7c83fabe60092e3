/*
 * Product detail response holding identifying texts, a trading count, a price and a cycle as
 * floats, and a nested PersonalInfo with the targets and extra services. writeToParcel writes four
 * strings, an int, a string, the two floats and finally the PersonalInfo, and the creator must
 * read them back in that order. No inherited ErrorInfo field is written.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 产品详细信息列表 收费 产品详情按钮弹出信息
 * 
 * 
 */
public class ProductInfoResponse extends ErrorInfo implements Parcelable {

	String prodId;// 产品ID
	String prodCode;// 产品代码
	String prodName;// 产品名称
	String prodDesp;// 产品描述
	int pfTradingNum;// 交易量
	String prodDetailDesp;// 流量类产品数据样式描述
	/**
	 * May be null, since writeParcelable below accepts a null value.
	 */
	PersonalInfo personalInfo;
	/**
	 * 产品标价
	 */
	float popularizeCost;
	
	/**
	 * 产品周期
	 */
	float serviceCycle;

	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getProdCode() {
		return prodCode;
	}

	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getProdDesp() {
		return prodDesp;
	}

	public void setProdDesp(String prodDesp) {
		this.prodDesp = prodDesp;
	}

	public int getPfTradingNum() {
		return pfTradingNum;
	}

	public void setPfTradingNum(int pfTradingNum) {
		this.pfTradingNum = pfTradingNum;
	}

	public String getProdDetailDesp() {
		return prodDetailDesp;
	}

	public void setProdDetailDesp(String prodDetailDesp) {
		this.prodDetailDesp = prodDetailDesp;
	}

	
	public float getPopularizeCost() {
		return popularizeCost;
	}

	public void setPopularizeCost(float popularizeCost) {
		this.popularizeCost = popularizeCost;
	}

	
	public float getServiceCycle() {
		return serviceCycle;
	}

	public void setServiceCycle(float serviceCycle) {
		this.serviceCycle = serviceCycle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(prodId);
		dest.writeString(prodCode);
		dest.writeString(prodName);
		dest.writeString(prodDesp);
		dest.writeInt(pfTradingNum);
		dest.writeString(prodDetailDesp);
		dest.writeFloat(popularizeCost);
		dest.writeFloat(serviceCycle);
		// writeParcelable records the class name before the fields, so the reading side needs a
		// class loader that can find PersonalInfo; flag 0 passes no write options.
		dest.writeParcelable(personalInfo, 0);
	}

	public static final Parcelable.Creator<ProductInfoResponse> CREATOR = new ProductInfoResponseCreator();

}

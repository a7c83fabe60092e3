/*
 * Extra service item that PersonalServiceAdapter shows as a toggleable row; ServiceClickListener
 * flips isSelect, and getView redraws the row from it.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreService implements Parcelable {

	String serviceNo;// 服务ID
	String serviceName;// 服务名称
	String serviceDesp;// 服务描述

	/**
	 * Not written by writeToParcel, so a selection is not carried through a Parcel.
	 */
	private boolean isSelect;// 是否选中

	/**
	 * getView and ServiceClickListener both branch on this to choose the background color and
	 * icon.
	 */
	public boolean getIsSelect() {
		return this.isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceDesp() {
		return serviceDesp;
	}

	public void setServiceDesp(String serviceDesp) {
		this.serviceDesp = serviceDesp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The creator must read these three strings in this order.
		dest.writeString(serviceNo);
		dest.writeString(serviceName);
		dest.writeString(serviceDesp);
	}

	public static final Parcelable.Creator<MoreService> CREATOR = new MoreServiceCreator();

}

/*
 * Rebuilds a MoreService from a Parcel by reading its number, name and description strings in the
 * order they were written. newArray supplies typed arrays of the requested size.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MoreServiceCreator implements Parcelable.Creator<MoreService> {

	@Override
	public MoreService createFromParcel(Parcel source) {
		MoreService res = new MoreService();
		res.serviceNo = source.readString();
		res.serviceName = source.readString();
		res.serviceDesp = source.readString();
    	return res;

	}

	@Override
	public MoreService[] newArray(int size) {
		return new MoreService[size];
	}
}

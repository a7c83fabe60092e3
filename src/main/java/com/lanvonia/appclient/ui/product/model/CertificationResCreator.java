/*
 * Rebuilds a CertificationRes from a Parcel by reading its picture string and then its URL string,
 * in write order. newArray supplies typed arrays.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CertificationResCreator implements Parcelable.Creator<CertificationRes> {

	@Override
	public CertificationRes createFromParcel(Parcel source) {
		CertificationRes res = new CertificationRes();
		res.certPic = source.readString();
		res.certUrl = source.readString();
    	return res;

	}

	@Override
	public CertificationRes[] newArray(int size) {
		return new CertificationRes[size];
	}
}

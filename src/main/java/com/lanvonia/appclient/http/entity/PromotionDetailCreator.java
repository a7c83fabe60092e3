/*
 * Rebuilds a PromotionDetail from a Parcel by reading seven strings in a fixed order, and builds
 * typed arrays for the Parcelable machinery.
 */
package com.lanvonia.appclient.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 促销活动内容Parcel创建者.
 * @Class: PromotionDetailCreator
 */
final class PromotionDetailCreator implements Parcelable.Creator<PromotionDetail> {

	@Override
	public PromotionDetail createFromParcel(Parcel parcel) {
		// Parcel values are positional, so these seven reads must match the write order exactly. A
		// read out of place gives every later key the wrong value.
		PromotionDetail prom = new PromotionDetail();
		prom.key1 = parcel.readString();
		prom.key2 = parcel.readString();
		prom.key4 = parcel.readString();
		prom.key5 = parcel.readString();
		prom.key6 = parcel.readString();
		prom.key7 = parcel.readString();
		prom.key8 = parcel.readString();
		return prom;
	}

	@Override
	public PromotionDetail[] newArray(int size) {
		// Returns an array of the given size with all slots null.
		return new PromotionDetail[size];
	}

}

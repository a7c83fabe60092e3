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
		// Parcel carries no field names. These seven strings must be read in the same order they
		// were written, or values land in the wrong fields.
		PromotionDetail prom = new PromotionDetail();
		prom.id = parcel.readString();
		prom.title = parcel.readString();
		prom.content = parcel.readString();
		prom.imageUrl = parcel.readString();
		prom.linkUrl = parcel.readString();
		prom.startTime = parcel.readString();
		prom.endTime = parcel.readString();
		return prom;
	}

	@Override
	public PromotionDetail[] newArray(int size) {
		return new PromotionDetail[size];
	}

}

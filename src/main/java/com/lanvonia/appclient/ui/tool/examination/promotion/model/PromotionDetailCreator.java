/*
 * Rebuilds a PromotionDetail from a parcel by reading the strings in the order writeToParcel wrote
 * them, leaving key3 null.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionDetailCreator implements Parcelable.Creator<PromotionDetail> {
	@Override
	public PromotionDetail createFromParcel(Parcel in) {
		PromotionDetail pd = new PromotionDetail();
		pd.key1 = in.readString();
		pd.key2 = in.readString();
		pd.key4 = in.readString();
		pd.key5 = in.readString();
		pd.key6 = in.readString();
		pd.key7 = in.readString();
		pd.key8 = in.readString();
		return pd;
	}

	@Override
	public PromotionDetail[] newArray(int size) {
		return new PromotionDetail[size];
	}
}

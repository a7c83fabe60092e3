/*
 * Parcelable holder of eight keyed fields, one of them a CampaignInfo, so an instance can be
 * passed between Android components. writeToParcel writes seven strings, and
 * PromotionDetailCreator reads them back in the same order.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.entity.CampaignInfo;

public class PromotionDetail implements Parcelable{

	/**
	 * Package-private so PromotionDetailCreator can assign the fields directly, without setters.
	 */
	String key1;
	String key2;
	private CampaignInfo key3;
	String key4;
	String key5;
	String key6;
	String key7;
	String key8;

	public String getKey1() {
		return key1;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public String getKey2() {
		return key2;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public CampaignInfo getKey3() {
		return key3;
	}

	public void setKey3(CampaignInfo key3) {
		this.key3 = key3;
	}

	public String getKey4() {
		return key4;
	}

	public void setKey4(String key4) {
		this.key4 = key4;
	}

	public String getKey5() {
		return key5;
	}

	public void setKey5(String key5) {
		this.key5 = key5;
	}

	public String getKey6() {
		return key6;
	}

	public void setKey6(String key6) {
		this.key6 = key6;
	}

	public String getKey7() {
		return key7;
	}

	public void setKey7(String key7) {
		this.key7 = key7;
	}

	public String getKey8() {
		return key8;
	}

	public void setKey8(String key8) {
		this.key8 = key8;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// key3 is not written to the parcel
		dest.writeString(key1);
		// This order must match PromotionDetailCreator's reads exactly; moving one write without
		// its read shifts every later field into the wrong slot, and key3 comes back null.
		dest.writeString(key2);
		dest.writeString(key4);
		dest.writeString(key5);
		dest.writeString(key6);
		dest.writeString(key7);
		dest.writeString(key8);
	}

	/**
	 * Android locates the creator through this static field, which must be named CREATOR.
	 */
	public static final Creator<PromotionDetail> CREATOR = new PromotionDetailCreator();
}

/*
 * Parcelable holder for seven strings and one CampaignInfo, each reached through a plain getter
 * and setter; CREATOR supplies the object Android uses to rebuild instances.
 */
package com.lanvonia.appclient.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionDetail implements Parcelable{
	String key1;
	
	String key2;
	
	/**
	 * key3 is the only field that is not a String and the only private one.
	 */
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

	/**
	 * Writes only the seven String fields, in the order key1, key2, then key4 through key8; key3
	 * is not written. Parcel data is positional, so the reader behind CREATOR must take seven
	 * strings in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key1);
		dest.writeString(key2);
		dest.writeString(key4);
		dest.writeString(key5);
		dest.writeString(key6);
		dest.writeString(key7);
		dest.writeString(key8);
	}
	
	public final static Parcelable.Creator<PromotionDetail> CREATOR = new PromotionDetailCreator();
}

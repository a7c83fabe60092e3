/*
 * Bean for one row of keyword overlap counts that also implements Parcelable, so it can travel in
 * an Intent or a Bundle. The Parcel constructor and writeToParcel move the same seven fields in
 * the same order, and CREATOR lets Android rebuild the object from a Parcel.
 */
package com.lanvonia.appclient.http.entity.analyse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关键词重合度：自己（category 1）或一个对手的关键词数量。The counts come from the server as
 * text.
 */
public class KeywordContactratio implements Parcelable {

	/**
	 * 对手名称
	 */
	private String rivalName;

	/**
	 * 1：自己，其他：对手
	 */
	private int category;

	/**
	 * 自有关键词总数
	 */
	private String numAllCustom;

	/**
	 * 仅自己有的关键词数
	 */
	private String numOnlyCustom;

	/**
	 * 重合且自己占优
	 */
	private String numGood;

	/**
	 * 重合但对手占优
	 */
	private String numBad;

	/**
	 * 对手专有关键词数
	 */
	private String numOnlyCompet;

	/**
	 * Kept for fastjson, which builds the object with a no-argument constructor before it sets the
	 * fields.
	 */
	public KeywordContactratio() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Changing one side alone
	 * shifts every later value, for example reading a string where the int category was written.
	 */
	protected KeywordContactratio(Parcel in) {
		rivalName = in.readString();
		category = in.readInt();
		numAllCustom = in.readString();
		numOnlyCustom = in.readString();
		numGood = in.readString();
		numBad = in.readString();
		numOnlyCompet = in.readString();
	}

	/**
	 * Android looks this field up by name, so it must stay public static final and keep the name
	 * CREATOR.
	 */
	public static final Creator<KeywordContactratio> CREATOR = new Creator<KeywordContactratio>() {
		@Override
		public KeywordContactratio createFromParcel(Parcel in) {
			return new KeywordContactratio(in);
		}

		@Override
		public KeywordContactratio[] newArray(int size) {
			return new KeywordContactratio[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(rivalName);
		// category is the only int. writeString accepts null, and readString returns it as null,
		// so missing counts survive the round trip.
		dest.writeInt(category);
		dest.writeString(numAllCustom);
		dest.writeString(numOnlyCustom);
		dest.writeString(numGood);
		dest.writeString(numBad);
		dest.writeString(numOnlyCompet);
	}

	public String getRivalName() {
		return rivalName;
	}

	public void setRivalName(String rivalName) {
		this.rivalName = rivalName;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getNumAllCustom() {
		return numAllCustom;
	}

	public void setNumAllCustom(String numAllCustom) {
		this.numAllCustom = numAllCustom;
	}

	public String getNumOnlyCustom() {
		return numOnlyCustom;
	}

	public void setNumOnlyCustom(String numOnlyCustom) {
		this.numOnlyCustom = numOnlyCustom;
	}

	public String getNumGood() {
		return numGood;
	}

	public void setNumGood(String numGood) {
		this.numGood = numGood;
	}

	public String getNumBad() {
		return numBad;
	}

	public void setNumBad(String numBad) {
		this.numBad = numBad;
	}

	public String getNumOnlyCompet() {
		return numOnlyCompet;
	}

	public void setNumOnlyCompet(String numOnlyCompet) {
		this.numOnlyCompet = numOnlyCompet;
	}
}

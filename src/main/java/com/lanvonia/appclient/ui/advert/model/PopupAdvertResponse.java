/*
 * Holds one popup advert's fields and makes them Parcelable so PopAdActivity can receive the
 * advert as an intent extra. writeToParcel and CREATOR write and read only these five fields, in
 * the same order.
 */
package com.lanvonia.appclient.ui.advert.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.BaseResponse;

public class PopupAdvertResponse extends BaseResponse implements Parcelable {

	/**
	 * 有无广告
	 */
	int hasAd;
	/**
	 * 广告Id
	 */
	int adId;
	/**
	 * 广告图片路径
	 */
	String adPic;
	/**
	 * 资源类型
	 */
	int resType;
	/**
	 * 参数
	 */
	String resParam;

	public PopupAdvertResponse() {
	}

	public int getHasAd() {
		return hasAd;
	}

	public void setHasAd(int hasAd) {
		this.hasAd = hasAd;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getAdPic() {
		return adPic;
	}

	public void setAdPic(String adPic) {
		this.adPic = adPic;
	}

	public int getResType() {
		return resType;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	public String getResParam() {
		return resParam;
	}

	public void setResParam(String resParam) {
		this.resParam = resParam;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order hasAd, adId, adPic, resType, resParam must match createFromParcel exactly. A
		// new field has to be added at the same position in both places.
		parcel.writeInt(hasAd);
		parcel.writeInt(adId);
		parcel.writeString(adPic);
		parcel.writeInt(resType);
		parcel.writeString(resParam);
	}

	public static final Creator<PopupAdvertResponse> CREATOR = new Creator<PopupAdvertResponse>() {
		@Override
		public PopupAdvertResponse createFromParcel(Parcel parcel) {
			PopupAdvertResponse advert = new PopupAdvertResponse();

			advert.setHasAd(parcel.readInt());
			advert.setAdId(parcel.readInt());
			advert.setAdPic(parcel.readString());
			advert.setResType(parcel.readInt());
			advert.setResParam(parcel.readString());

			return advert;
		}

		@Override
		public PopupAdvertResponse[] newArray(int i) {
			// Returns an array of i null slots for the Parcelable framework to fill.
			return new PopupAdvertResponse[i];
		}
	};
}

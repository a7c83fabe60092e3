/*
 * Rebuilds a ProductInfoResponse from a Parcel: four strings, an int, a string, two floats, then a
 * nested PersonalInfo. Each read must match the write sequence in both position and type.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductInfoResponseCreator implements Parcelable.Creator<ProductInfoResponse> {

	@Override
	public ProductInfoResponse createFromParcel(Parcel source) {
		ProductInfoResponse res = new ProductInfoResponse();
		res.prodId = source.readString();
		res.prodCode = source.readString();
		res.prodName = source.readString();
		res.prodDesp = source.readString();
		
		res.pfTradingNum = source.readInt();
		res.prodDetailDesp = source.readString();
		res.popularizeCost = source.readFloat();
		res.serviceCycle = source.readFloat();
		// readParcelable rebuilds the nested object through its type's CREATOR. The cast assumes
		// the value at this position is a PersonalInfo.
		res.personalInfo = (PersonalInfo) source.readParcelable(getClass().getClassLoader());
        return res;

	}

	@Override
	public ProductInfoResponse[] newArray(int size) {
		return new ProductInfoResponse[size];
	}
}

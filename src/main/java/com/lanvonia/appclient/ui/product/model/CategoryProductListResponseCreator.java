/*
 * Rebuilds a CategoryProductListResponse from a Parcel by reading its fields one at a time. Parcel
 * reads are positional, so this read order and each read's type must match the order the object
 * was written in, or every later field gets the wrong bytes.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class CategoryProductListResponseCreator implements Parcelable.Creator<CategoryProductListResponse> {

	@Override
	public CategoryProductListResponse createFromParcel(Parcel source) {
		CategoryProductListResponse res = new CategoryProductListResponse();
		res.productId = source.readInt();
		res.name = source.readString();
		res.code = source.readString();
		res.prodPic = source.readString();
		res.prodDesc = source.readString();
        res.labelPrice = source.readString();
        res.turnOver = source.readString();
        res.peerUseRate = source.readString();
        res.roi = source.readString();
        // readList adds its elements to the list it is given, so prodDetail is set to an empty
        // list before the read.
        res.prodDetail = new ArrayList<String>();
        source.readList(res.getProdDetail(), getClass().getClassLoader());
        res.flowProdPic = source.readString();
        res.prodCategoryId = source.readInt();
		return res;

	}

	@Override
	public CategoryProductListResponse[] newArray(int size) {
		return new CategoryProductListResponse[size];
	}
}

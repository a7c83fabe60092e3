/*
 * Rebuilds a CategoryServiceProviderRes from a Parcel by reading ints, doubles and strings in a
 * fixed sequence, then a list of CertificationRes. Parcel reads are positional, so this sequence
 * must match the write sequence field for field. Inserting, removing or reordering one read shifts
 * every read after it.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class CategoryServiceProviderResCreator implements Parcelable.Creator<CategoryServiceProviderRes> {

	@Override
	public CategoryServiceProviderRes createFromParcel(Parcel source) {
		CategoryServiceProviderRes res = new CategoryServiceProviderRes();
		res.spId = source.readInt();
		res.spCode = source.readString();
		res.spName = source.readString();
		// spPoint is read as a double while turnOver is read as an int; each read type must match
		// the type used when the field was written.
		res.spPoint = source.readDouble();
		res.spArea = source.readString();
		res.turnOver = source.readInt();
        res.adeptBusiness = source.readString();
        res.evaluateCount = source.readInt();
        res.labelPrice = source.readString();
        res.serviceFeature = source.readString();
		res.serviceAdvantage = source.readString();
		
		res.serviceCustom = source.readString();
        res.evaluaterName = source.readString();
        res.evaluateTime = source.readString();
        res.evaluateContent = source.readString();
        res.spVar = source.readDouble();
        res.spLogoUrl = source.readString();
        res.spIntroduction = source.readString();
        res.adeptField = source.readString();
        res.praiseRate = source.readDouble();
        res.durationYear = source.readInt();
        // readList adds its elements to the list it is given, so certInfo must exist first. The
        // class loader lets the CertificationRes elements be unmarshalled.
        res.certInfo = new ArrayList<CertificationRes>();
        source.readList(res.certInfo, getClass().getClassLoader());
    	return res;

	}

	@Override
	public CategoryServiceProviderRes[] newArray(int size) {
		return new CategoryServiceProviderRes[size];
	}
}

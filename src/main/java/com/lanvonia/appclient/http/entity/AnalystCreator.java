/*
 * Rebuilds an Analyst from a Parcel by reading its fields one at a time in a fixed order. It also
 * builds typed arrays for the Parcelable machinery.
 */
package com.lanvonia.appclient.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分析师信息Parcel创建器.
 * @Class: AnalystCreator
 */
final class AnalystCreator implements Parcelable.Creator<Analyst> {

	@Override
	public Analyst createFromParcel(Parcel parcel) {
		// Parcel values are positional and carry no names, so these reads must follow the write
		// order exactly. A read that is swapped or skipped shifts every field after it.
		Analyst analyst = new Analyst();
		analyst.pictureUrl = parcel.readString();
		analyst.area = parcel.readString();
		analyst.fullName = parcel.readString();
		analyst.position = parcel.readString();
		analyst.qq = parcel.readString();
		analyst.tel = parcel.readString();
		analyst.trade = parcel.readString();
		analyst.careerAge = parcel.readInt();
		analyst.gender = parcel.readInt();
		analyst.status = parcel.readInt();
		analyst.userId = parcel.readInt();
        // The reads switch from int to double here. Reading one type where another was written
        // garbles the rest of the object.
        analyst.communicateScore = parcel.readDouble();
        analyst.professionScore = parcel.readDouble();
        analyst.serviceScore = parcel.readDouble();
        analyst.tradeScore = parcel.readDouble();
        analyst.code = parcel.readString();
        analyst.orgCode = parcel.readString();
        analyst.orgName = parcel.readString();
        analyst.customerCount = parcel.readInt();
        analyst.orgId = parcel.readInt();
		return analyst;
	}

	@Override
	public Analyst[] newArray(int size) {
		// Returns an array of the given size with every slot null, as Parcelable.Creator.newArray
		// requires.
		return new Analyst[size];
	}
}

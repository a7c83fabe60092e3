/*
 * Rebuilds a PersonalInfo from a Parcel as two lists read back to back, the Target entries first
 * and then the MoreService entries. Each list is created empty before readList fills it, and the
 * two reads must keep the order of the writes.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class PersonalInfoCreator implements Parcelable.Creator<PersonalInfo> {

	@Override
	public PersonalInfo createFromParcel(Parcel source) {
		PersonalInfo res = new PersonalInfo();
		res.target = new ArrayList<Target>();
		source.readList(res.target, getClass().getClassLoader());
		
		res.moreService = new ArrayList<MoreService>();
		source.readList(res.moreService, getClass().getClassLoader());
    	return res;

	}

	@Override
	public PersonalInfo[] newArray(int size) {
		return new PersonalInfo[size];
	}
}

/*
 * Rebuilds a Target from a Parcel by reading five strings in write order: number, name, value,
 * description and mode. newArray supplies typed arrays.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TargetCreator implements Parcelable.Creator<Target> {

	@Override
	public Target createFromParcel(Parcel source) {
		Target res = new Target();
		res.targetNo = source.readString();
		res.targetName = source.readString();
		res.targetValue = source.readString();
		res.targetDesp = source.readString();
		res.targetMode = source.readString();
    	return res;

	}

	@Override
	public Target[] newArray(int size) {
		return new Target[size];
	}
}

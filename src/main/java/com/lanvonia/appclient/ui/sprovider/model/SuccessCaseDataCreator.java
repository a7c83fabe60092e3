/*
 * Recreates a SuccessCaseData from a Parcel by reading five strings in sequence into its fields.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SuccessCaseDataCreator implements Parcelable.Creator<SuccessCaseData> {

    @Override
    public SuccessCaseData createFromParcel(Parcel in) {
        SuccessCaseData obj = new SuccessCaseData();
        // The order must match the write side: a Parcel is read by position, so reordering breaks
        // every later field.
        obj.custName = in.readString();
        obj.successCase = in.readString();
        obj.custTrade = in.readString();
        obj.prodName = in.readString();
        obj.custLogo = in.readString();
        return obj;
    }

    @Override
    public SuccessCaseData[] newArray(int size) {
        return new SuccessCaseData[size];
    }

}

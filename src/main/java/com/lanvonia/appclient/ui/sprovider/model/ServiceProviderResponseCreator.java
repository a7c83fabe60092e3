/*
 * Rebuilds a ServiceProviderResponse from a Parcel by reading values straight into its fields, and
 * supplies typed arrays for Parcelable.Creator.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceProviderResponseCreator implements
        Parcelable.Creator<ServiceProviderResponse> {

    @Override
    public ServiceProviderResponse createFromParcel(Parcel in) {
        ServiceProviderResponse obj = new ServiceProviderResponse();
        // Reads must follow the exact order and types used when the object was written. A Parcel
        // has no field names, so one skipped or swapped read shifts every later value.
        obj.spId = in.readString();
        obj.logoUrl = in.readString();
        obj.spName = in.readString();
        obj.spArea = in.readString();
        obj.spPoint = in.readFloat();
        obj.spTradingNum = in.readInt();
        obj.adeptBusiness = in.readString();
        obj.spIntroduction = in.readString();
        obj.analystCount = in.readInt();
        obj.durationYear = in.readInt();
        obj.evaluateCount = in.readInt();
        obj.evaluaterName = in.readString();
        obj.evaluateTime = in.readString();
        obj.evaluateContent = in.readString();
        obj.spVar = in.readFloat();
        obj.spOffer = in.readDouble();
        return obj;
    }

    @Override
    public ServiceProviderResponse[] newArray(int size) {
        return new ServiceProviderResponse[size];
    }
}

/*
 * Parcelable creator that rebuilds a ProSuccessCaseResponse from a parcel by assigning its
 * package-visible fields directly. This lets case objects travel as Intent extras such as
 * proSuccessCaseRes.
 */
package com.lanvonia.appclient.ui.learn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ProSuccessCaseResponse in the order writeToParcel writes it: caseId, then the eight
 * strings in declaration order.
 */
class ProSuccessCaseResponseCreator implements Parcelable.Creator<ProSuccessCaseResponse> {

    @Override
    public ProSuccessCaseResponse createFromParcel(Parcel source) {
        ProSuccessCaseResponse response = new ProSuccessCaseResponse();
        // The reads must match the write order exactly: adding, removing or reordering a field
        // here without the same change in writeToParcel shifts every later value.
        response.caseId = source.readInt();
        response.caseTitle = source.readString();
        response.prodName = source.readString();
        response.custName = source.readString();
        response.custConsume = source.readString();
        response.serviceDate = source.readString();
        response.caseDesc = source.readString();
        response.caseDetailUrl = source.readString();
        response.caseImgs = source.readString();
        return response;
    }

    @Override
    public ProSuccessCaseResponse[] newArray(int size) {
        return new ProSuccessCaseResponse[size];
    }
}

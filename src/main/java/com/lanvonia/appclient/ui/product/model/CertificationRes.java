/*
 * A certificate picture and link pair, held as a list in CategoryServiceProviderRes.certInfo and
 * parceled as two strings.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificationRes implements Parcelable {
	
	String certPic;
	String certUrl;
	
	public String getCertPic() {
		return certPic;
	}

	public void setCertPic(String certPic) {
		this.certPic = certPic;
	}

	public String getCertUrl() {
		return certUrl;
	}

	public void setCertUrl(String certUrl) {
		this.certUrl = certUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The creator must read certPic before certUrl.
		dest.writeString(certPic);
		dest.writeString(certUrl);
	}
	
	public static final Parcelable.Creator<CertificationRes> CREATOR = new CertificationResCreator();

}

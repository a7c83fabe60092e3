/*
 * Holds one success case: customer name, case text, customer trade, product name and customer
 * logo. It is Parcelable, so it can be passed in Intents and Bundles. writeToParcel writes the
 * five Strings in a fixed order, and the static CREATOR, a SuccessCaseDataCreator, rebuilds
 * instances. Apart from that it is a plain holder with getters and setters, and each field is null
 * until set.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.ErrorInfo;

public class SuccessCaseData extends ErrorInfo implements Parcelable{

	String custName;
	String successCase;
	String custTrade;
	String prodName;
	String custLogo;

	//Parcel类相关的类的创建
    public static final Parcelable.Creator<SuccessCaseData> CREATOR
		= new SuccessCaseDataCreator();
			 
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is custName, successCase, custTrade, prodName, custLogo. The creator must
		// read in exactly this order, and a field added to the class is lost in transit unless it
		// is written here and read there too.
		dest.writeString(custName);
		dest.writeString(successCase);
		dest.writeString(custTrade);
		dest.writeString(prodName);
		dest.writeString(custLogo);
		
	}

	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getSuccessCase() {
		return successCase;
	}
	public void setSuccessCase(String successCase) {
		this.successCase = successCase;
	}
	public String getCustTrade() {
		return custTrade;
	}
	public void setCustTrade(String custTrade) {
		this.custTrade = custTrade;
	}
	public String getProdName() {
		return prodName;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getCustLogo() {
		return custLogo;
	}
	public void setCustLogo(String custLogo) {
		this.custLogo = custLogo;
	}
}

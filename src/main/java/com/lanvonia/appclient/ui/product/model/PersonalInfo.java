/*
 * Holds a list of Target and a list of MoreService, the two row kinds PersonalServiceAdapter
 * shows, and travels inside ProductInfoResponse. Both lists are parceled with writeList, targets
 * first, and the creator must read them in that order.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonalInfo implements Parcelable {

	List<Target> target;
    List<MoreService> moreService;
	public List<Target> getTarget() {
		return target;
	}
	public void setTarget(List<Target> target) {
		this.target = target;
	}
	public List<MoreService> getMoreService() {
		return moreService;
	}
	public void setMoreService(List<MoreService> moreService) {
		this.moreService = moreService;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(target);
		dest.writeList(moreService);
	}
	public static final Parcelable.Creator<PersonalInfo> CREATOR= new PersonalInfoCreator();
	
}

/*
 * One operations target: a name, a delivery mode, four option labels packed into targetValue with
 * "|" between them, the chosen label in selectValue, and free text in targetDesp with a fallback
 * hint in defaultDesp. PersonalServiceAdapter reads and changes these fields while the user edits.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运营目标实体
 * 
 */
public class Target implements Parcelable {

	String targetNo; // 运营目标ID
	String targetName; //运营目标名称
	/**
	 * When not empty, this must split on "|" into at least four parts, because the adapter reads
	 * indices 0 to 3.
	 */
	String targetValue; //运营目标值
	String targetMode;//投放方式	
	private String defaultDesp;//具体需求提示语
	
	String targetDesp="";//具体需求
	/**
	 * OptionClickListener sets this to a clicked label, or back to "" when the same label is
	 * clicked again.
	 */
	private String selectValue = ""; //选中的值 
	
	
	/**
	 * 获取选中的值
	 */
	public String getSelectValue() {
		return selectValue;
	}
	
	/**
	 * 设置选中的值
	 */
	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}
	
	public String getTargetMode() {
		return targetMode;
	}

	public void setTargetMode(String targetMode) {
		this.targetMode = targetMode;
	}

	public String getTargetNo() {
		return targetNo;
	}

	public void setTargetNo(String targetNo) {
		this.targetNo = targetNo;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	
	public String getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

	public String getDefaultDesp() {
		return defaultDesp;
	}

	public void setDefaultDesp(String defaultDesp) {
		this.defaultDesp = defaultDesp;
	}

	public String getTargetDesp() {
		return targetDesp;
	}

	public void setTargetDesp(String targetDesp) {
		this.targetDesp = targetDesp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// defaultDesp and selectValue are not written, so the chosen option and the hint do not
		// pass through a Parcel; the creator must read these five strings in this order.
		dest.writeString(targetNo);
		dest.writeString(targetName);
		dest.writeString(targetValue);
		dest.writeString(targetDesp);
		dest.writeString(targetMode);		
	}
	
	
	public static final Parcelable.Creator<Target> CREATOR = new TargetCreator ();
}

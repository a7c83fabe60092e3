/*
 * Parcelable bean for one analyst's profile: text fields, counts, four double scores and
 * organisation data, reached through plain accessors. The underscored accessor names, such as
 * getPicture_url and getCareer_age, fix the property names a bean-based JSON mapper binds to.
 * writeToParcel flattens every field into a Parcel in a fixed order, and the CREATOR field hands
 * Android the object that rebuilds instances from it. getTrade is the one accessor that rewrites
 * its value.
 */
package com.lanvonia.appclient.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class Analyst implements Parcelable{
	String pictureUrl;
	String area;
	String fullName;
	String position;
	String qq;
	String tel;
	String trade;
	int careerAge;
	int gender;
	int status;
	/**
	 * userId and orgId start at -1, not 0, so an instance whose id was never set reads as -1.
	 */
	int userId=-1;
	int orgId=-1;
	double communicateScore;
	double professionScore;
	double serviceScore;
	double tradeScore;
	String code;
	String orgCode;
	String orgName;

	int customerCount;

	public String getPicture_url() {
		return pictureUrl;
	}
	public void setPicture_url(String picture_url) {
		this.pictureUrl = picture_url;
	}
	public int getCareer_age() {
		return careerAge;
	}
	public void setCareer_age(int career_age) {
		this.careerAge = career_age;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * Returns trade as stored, except that the exact text "其他" ("other") is replaced by "您所在"
	 * ("where you are"); for example, a null trade returns null and "IT" returns "IT".
	 */
	public String getTrade() {
		String value = "";
		if("其他".equals(trade)){
			value = "您所在";
		}else{
			value = trade;
		}
		return value;
	}
	public void setTrade(String trade) {
		this.trade = trade;
	}
	public double getTrade_score() {
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		Double.parseDouble(decimalFormat.format(tradeScore));
		return tradeScore;
	}
	public void setTrade_score(double trade_score) {
		this.tradeScore = trade_score;
	}
	public double getProfession_score() {
		return professionScore;
	}
	public void setProfession_score(double profession_score) {
		this.professionScore = profession_score;
	}
	public double getService_score() {
		return serviceScore;
	}
	public void setService_score(double service_score) {
		this.serviceScore = service_score;
	}
	public double getCommunicate_score() {
		return communicateScore;
	}
	public void setCommunicate_score(double communicate_score) {
		this.communicateScore = communicate_score;
	}
	public String getFull_name() {
		return fullName;
	}
	public void setFull_name(String full_name) {
		this.fullName = full_name;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getUser_id() {
		return userId;
	}
	public void setUser_id(int user_id) {
		this.userId = user_id;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
    
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public int getCustomerCount() {
		return customerCount;
	}
	public void setCustomerCount(int customerCount) {
		this.customerCount = customerCount;
	}
	public int getOrgId() {
		return orgId;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes seven strings, four ints, four doubles, three strings and two ints, ending with
	 * customerCount and then orgId. Parcel data is positional, so the reader behind CREATOR must
	 * read the same types in exactly this order, and any new field must be added on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pictureUrl);
		dest.writeString(area);
		dest.writeString(fullName);
		dest.writeString(position);
		dest.writeString(qq);
		dest.writeString(tel);
		dest.writeString(trade);
		dest.writeInt(careerAge);
		dest.writeInt(gender);
		dest.writeInt(status);
		dest.writeInt(userId);
		dest.writeDouble(communicateScore);
		dest.writeDouble(professionScore);
		dest.writeDouble(serviceScore);
		dest.writeDouble(tradeScore);
		dest.writeString(code);
		dest.writeString(orgCode);
		dest.writeString(orgName);
		dest.writeInt(customerCount);
		dest.writeInt(orgId);
	}
	
	/**
	 * Android finds this public static field by name to recreate Analyst objects from a Parcel.
	 */
	public final static Parcelable.Creator<Analyst> CREATOR = new AnalystCreator();
}

/*
 * Service-provider record from the server, with company, review and certification fields plus a
 * price calculation. getServiceProviderQuote derives a price from spVar, a goal value and a
 * duration. It stores the raw total in labelPrice as a side effect and returns the total formatted
 * in 元 or 万元. Because writeToParcel writes labelPrice, calling the quote method first changes what
 * a parceled copy carries.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.ErrorInfo;

import java.text.DecimalFormat;
import java.util.List;

public class CategoryServiceProviderRes extends ErrorInfo implements
		Parcelable {
	// 服务商一览
	int spId; // 服务商id
	String spCode; // 服务商代码
	String spName; // 服务商名称
	double spPoint; // 服务商综合评分
	String spArea; // 服务商地域
	int turnOver; // 交易量
	String adeptBusiness; // 擅长业务
	int evaluateCount; // 其他用户点评数
	
	/**
	 * Base figure for getServiceProviderQuote, and every computed price scales linearly with it.
	 */
	double spVar; // 服务商价格系数

	/**
	 * 服务商标价
	 */
	String labelPrice;
	
	// 用户点评
	String evaluaterName; // 点评人名称
	String evaluateTime; // 点评时间
	String evaluateContent; // 点评内容

	//公司信息
	String spLogoUrl;//服务商logo
	
	String spIntroduction;//公司简介
	int durationYear;//公司营业时长
	/**
	 * Not written by writeToParcel, so it does not survive parceling.
	 */
	private int analystCount;//数据分析师数量
	String serviceFeature;//服务特色
	String serviceAdvantage;//服务优势
	String serviceCustom;//客户类型
	
	//擅长领域+营业资质
	String adeptField;//擅长领域
	double praiseRate;//所在金额好评率
	
	List<CertificationRes> certInfo;                        //营业资格
	
	public List<CertificationRes> getCertInfo() {
		return certInfo;
	}

	public void setCertInfo(List<CertificationRes> certInfo) {
		this.certInfo = certInfo;
	}

	public int getAnalystCount() {
		return analystCount;
	}

	public void setAnalystCount(int analystCount) {
		this.analystCount = analystCount;
	}

	public int getDuraingYear() {
		return durationYear;
	}

	public void setDuraingYear(int duraingYear) {
		this.durationYear = duraingYear;
	}

	public String getSpLogoUrl() {
		return spLogoUrl;
	}

	public void setSpLogoUrl(String spLogoUrl) {
		this.spLogoUrl = spLogoUrl;
	}

	public String getSpIntroduction() {
		return spIntroduction;
	}

	public void setSpIntroduction(String spIntroduction) {
		this.spIntroduction = spIntroduction;
	}

	public String getAdeptField() {
		return adeptField;
	}

	public void setAdeptField(String adeptField) {
		this.adeptField = adeptField;
	}

	public double getPraiseRate() {
		return praiseRate;
	}

	public void setPraiseRate(double praiseRate) {
		this.praiseRate = praiseRate;
	}

	public int getSpId() {
		return spId;
	}

	public void setSpId(int spId) {
		this.spId = spId;
	}

	public String getSpCode() {
		return spCode;
	}

	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public double getSpPoint() {
		return spPoint;
	}

	public void setSpPoint(double spPoint) {
		this.spPoint = spPoint;
	}

	public String getSpArea() {
		return spArea;
	}

	public void setSpArea(String spArea) {
		this.spArea = spArea;
	}

	public int getTurnOver() {
		return turnOver;
	}

	public void setTurnOver(int turnOver) {
		this.turnOver = turnOver;
	}

	public String getAdeptBusiness() {
		return adeptBusiness;
	}

	public void setAdeptBusiness(String adeptBusiness) {
		this.adeptBusiness = adeptBusiness;
	}

	public int getEvaluateCount() {
		return evaluateCount;
	}

	public void setEvaluateCount(int evaluateCount) {
		this.evaluateCount = evaluateCount;
	}

	public String getLabelPrice() {
		return labelPrice;
	}

	public void setLabelPrice(String labelPrice) {
		this.labelPrice = labelPrice;
	}

	public String getServiceFeature() {
		return serviceFeature;
	}

	public void setServiceFeature(String serviceFeature) {
		this.serviceFeature = serviceFeature;
	}

	public String getServiceAdvantage() {
		return serviceAdvantage;
	}

	public void setServiceAdvantage(String serviceAdvantage) {
		this.serviceAdvantage = serviceAdvantage;
	}

	public String getServiceCustom() {
		return serviceCustom;
	}

	public void setServiceCustom(String serviceCustom) {
		this.serviceCustom = serviceCustom;
	}

	public String getEvaluaterName() {
		return evaluaterName;
	}

	public void setEvaluaterName(String evaluaterName) {
		this.evaluaterName = evaluaterName;
	}

	public String getEvaluateTime() {
		return evaluateTime;
	}

	public void setEvaluateTime(String evaluateTime) {
		this.evaluateTime = evaluateTime;
	}

	public String getEvaluateContent() {
		return evaluateContent;
	}

	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}

	public double getSpVar() {
		return spVar;
	}

	public void setSpVar(double spVar) {
		this.spVar = spVar;
	}

	/**
	 * 供货价
	 */
	public String getServiceProviderQuote(float goalPoint, float duration) {

		String quote = "0.00";
		double spPopularizeCost = this.spVar;
		
		// If goalPoint or duration is exactly zero, no price is computed: the method returns
		// "0.00" and sets labelPrice to "0.0". Negative values pass this check and are clamped
		// below.
		if (!(goalPoint == 0.0 || duration == 0.0)) {
			
			// Duration is clamped to the range 3 to 36, so 1 becomes 3 and 48 becomes 36.
			if (duration > 36) {
				duration = 36;
			} else if (duration < 3) {
				duration = 3;
			}
			// goalPoint below 1 becomes 0.9 and above 100 becomes 101, so the discount below
			// ranges from about 0.09 to 10.1.
			if (goalPoint < 1) {
				goalPoint = (float) 0.9;
			} else if (goalPoint > 100) {
				goalPoint = (float) 101;
			}
		
			double initPrice;
			// Since duration is at least 3 here, this branch means exactly 3 and charges half of
			// spVar. Above 3 up to 9 charges 0.8 of it, above 9 up to 12 the full amount, and
			// above 12 charges 0.8 × spVar per 12 units, e.g. 24 gives 1.6 × spVar. 0.8f is a
			// float literal, so spVar 10000 gives about 8000.0001, not 8000.
			if (duration <= 3) {
				initPrice = spPopularizeCost*0.5;
			} else if (duration <= 9) {
				initPrice = spPopularizeCost*0.8f;
			} else if (duration <= 12) {
				initPrice = spPopularizeCost;
			} else if (duration <= 36) {
				initPrice = (spPopularizeCost*duration/12.0)*0.8f;
			} else {
				initPrice = spPopularizeCost*2.4f;
			}

			// A goalPoint of 50 gives a factor of 5.0.
			double discount =goalPoint/ 10.0f;
		
			double totalFee = initPrice * discount;
			// Stores the unformatted double, e.g. "6000.0".
			this.labelPrice=totalFee+"";
			DecimalFormat df = new DecimalFormat("#0.00");
			// For example, spVar 3000, goalPoint 20 and duration 12 give 3000 × 2.0 = 6000, which
			// is below 10000, so the result is "6000.00元"; a total of 25000 gives tf 2.5 and
			// "2.50万元".
			double tf = totalFee / 10000.0f;
			if (tf < 1.0) {
				quote = df.format(tf * 10000.0f) + "元";
			} else {
				quote = df.format(tf) + "万元";
			}

		}else{
			// Resetting labelPrice keeps a previous quote from lingering.
			this.labelPrice="0.0";
		}
		return quote;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CategoryServiceProviderResCreator must match this order field for field; labelPrice
		// carries whatever the last quote left there.
		dest.writeInt(spId);
		dest.writeString(spCode);
		dest.writeString(spName);
		dest.writeDouble(spPoint);
		dest.writeString(spArea);
		dest.writeInt(turnOver);
		dest.writeString(adeptBusiness);
		dest.writeInt(evaluateCount);
		dest.writeString(labelPrice);
		dest.writeString(serviceFeature);
		dest.writeString(serviceAdvantage);
		dest.writeString(serviceCustom);
		dest.writeString(evaluaterName);
		dest.writeString(evaluateTime);
		dest.writeString(evaluateContent);
		dest.writeDouble(spVar);
		dest.writeString(spLogoUrl);
		dest.writeString(spIntroduction);
		dest.writeString(adeptField);
		dest.writeDouble(praiseRate);
		dest.writeInt(durationYear);
		// writeList stores each CertificationRes with its class name, so reading the list back
		// needs a class loader that can find that class.
		dest.writeList(certInfo);
	}

	public static final Parcelable.Creator<CategoryServiceProviderRes> CREATOR = new CategoryServiceProviderResCreator();

}

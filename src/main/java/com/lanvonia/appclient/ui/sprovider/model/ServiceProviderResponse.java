/*
 * Describes one service provider: identity, logo, area, rating, trade and evaluation counts,
 * business and field text, contact, contract and certification data. Beyond getters and setters,
 * getServiceProviderQuote turns the provider's base rate spVar and a product's cost and cycle into
 * a formatted price, storing the raw amount in spOffer as a side effect. It implements Parcelable
 * by writing the package-private fields in a fixed order, and CREATOR rebuilds instances.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.ui.product.model.CertificationRes;

import java.text.DecimalFormat;
import java.util.List;

/**
 * data对象类型
 *
 */
public class ServiceProviderResponse extends ErrorInfo implements Parcelable{

	String spId;
	String logoUrl;
	String spName;
	String spArea;
	float spPoint;
	int spTradingNum;
	String adeptBusiness;
	String spIntroduction;
	int analystCount;
	int durationYear;
	int evaluateCount;
	String evaluaterName;
	String evaluateTime;
	String evaluateContent;
	/**
	 * Base rate from which getServiceProviderQuote scales every quote.
	 */
	float spVar;
	/**
	 * Overwritten by each getServiceProviderQuote call, so it holds the amount from the last quote
	 * computed.
	 */
	double spOffer;
	
	/**
	 * The private fields from here down are not written by writeToParcel, so they do not survive
	 * parceling.
	 */
	private String spTelephone;
	private int spChooseType;
	private int hasContract;
	private String newSpMsgCount;
	
	private String adeptField;
	
	private double praiseRate;
	
	private List<CertificationRes> certInfo;
	
	
	public List<CertificationRes> getCertInfo() {
		return certInfo;
	}

	public void setCertInfo(List<CertificationRes> certInfo) {
		this.certInfo = certInfo;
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

	public String getNewSpMsgCount() {
		return newSpMsgCount;
	}

	public void setNewSpMsgCount(String newSpMsgCount) {
		this.newSpMsgCount = newSpMsgCount;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public float getSpPoint() {
		return spPoint;
	}

	public void setSpPoint(float spPoint) {
		this.spPoint = spPoint;
	}

	public int getSpTradingNum() {
		return spTradingNum;
	}

	public void setSpTradingNum(int spTradingNum) {
		this.spTradingNum = spTradingNum;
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

	public float getSpVar() {
		return spVar;
	}

	public void setSpVar(float spVar) {
		this.spVar = spVar;
	}

	public String getSpArea() {
		return spArea;
	}

	public void setSpArea(String spArea) {
		this.spArea = spArea;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getSpIntroduction() {
		return spIntroduction;
	}

	public void setSpIntroduction(String spIntroduction) {
		this.spIntroduction = spIntroduction;
	}

	public int getAnalystCount() {
		return analystCount;
	}

	public void setAnalystCount(int analystCount) {
		this.analystCount = analystCount;
	}

	/**
	 * Reads and writes the durationYear field despite the spelling of the accessor name.
	 */
	public int getDuraingYear() {
		return durationYear;
	}

	public void setDuraingYear(int duraingYear) {
		this.durationYear = duraingYear;
	}

	
	public String getSpTelephone() {
		return spTelephone;
	}

	public void setSpTelephone(String spTelephone) {
		this.spTelephone = spTelephone;
	}
	
	public double getSpOffer() {
		return spOffer;
	}

	public void setSpOffer(double spOffer) {
		this.spOffer = spOffer;
	}

	public int getSpChooseType() {
		return spChooseType;
	}

	public void setSpChooseType(int spChooseType) {
		this.spChooseType = spChooseType;
	}
	
	public int getHasContract() {
		return hasContract;
	}

	public void setHasContract(int hasContract) {
		this.hasContract = hasContract;
	}

	/**
	 * 服务商名字右侧 推广费格式化
	 */
	public String getServiceProviderQuote(float promotionPrice, float promotionDate) {
		String spOfferFormat = "";
		double spOfferDouble = spVar;
		// If either input is 0, spOffer becomes 0 and the result is "0.00" with no unit suffix.
		if(promotionPrice == 0 || promotionDate == 0){
			spOffer = 0;
			spOfferFormat = "0.00";
		}else {
			// 推广周期限制在3到36之间，推广费限制在1到100之间
			if (promotionDate > 36) {
				promotionDate = 36;
			} else if (promotionDate < 3) {
				promotionDate = 3;
			}
			if (promotionPrice < 1) {
				promotionPrice = 1;
			} else if (promotionPrice > 100) {
				promotionPrice = 100;
			}
			
			// Cycle multipliers: up to 3 gives 0.5, over 3 to 9 gives 0.8, over 9 to 12 gives 1,
			// and over 12 gives cycle/12×0.8. For example, a cycle of 24 gives 24/12×0.8 =
			// 1.6×spVar.
			if (promotionDate <= 3) {
				spOfferDouble = spVar * 0.5f;
			} else if (promotionDate > 3 && promotionDate <= 9) {
				spOfferDouble = spVar * 0.8f;
			} else if (promotionDate > 9 && promotionDate <= 12) {
				spOfferDouble = spVar;
			} else if (promotionDate > 12 && promotionDate <= 36) {
				spOfferDouble = spVar * promotionDate / 12 * 0.8f;
			} else {
				spOfferDouble = spVar * 2.4f;
			}
			
			DecimalFormat df = new DecimalFormat("#0.00");
			// Scales by cost/10 as float division. With spVar 10000, cycle 6 and cost 20:
			// 10000×0.8 = 8000, then ×2 = 16000.
			spOfferDouble = spOfferDouble * (promotionPrice / 10);
			
			// Stores the unrounded amount before the unit conversion below.
			spOffer = spOfferDouble;
			
			// Amounts under 10000 are shown in 元, others in 万元. From the 16000 example, 1.6
			// formats as "1.60万元". DecimalFormat uses the default locale's symbols.
			spOfferDouble = spOfferDouble / 10000;
			if (spOfferDouble < 1) {
				spOfferFormat = df.format((spOfferDouble * 10000));
				spOfferFormat += "元";
			} else {
				spOfferFormat = df.format(spOfferDouble);
				spOfferFormat += "万元";
			}
		}
		return spOfferFormat;
	}
	
	
	/**
	 * Parcelable requires this static CREATOR. It must read fields back in exactly the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<ServiceProviderResponse> CREATOR
    = new ServiceProviderResponseCreator();
   
    
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * 写出字段的时候请注意类型转换
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		//写出字段的时候请注意类型转换
		dest.writeString(spId);
		// Reordering or adding a write here requires the same change in the CREATOR's read order,
		// or later fields are read from the wrong positions.
		dest.writeString(logoUrl);
		dest.writeString(spName);
		dest.writeString(spArea);
		dest.writeFloat(spPoint);
		dest.writeInt(spTradingNum);
		dest.writeString(adeptBusiness);
		dest.writeString(spIntroduction);
		dest.writeInt(analystCount);
		dest.writeInt(durationYear);
		dest.writeInt(evaluateCount);
		dest.writeString(evaluaterName);
		dest.writeString(evaluateTime);
		dest.writeString(evaluateContent);
		dest.writeFloat(spVar);
		dest.writeDouble(spOffer);
	}
}

/*
 * Holds the data of a submitted order next to the fields inherited from ErrorInfo. It has the
 * product id and code, the order id and number, and the state code. It also has an apply time,
 * fees, a PersonalInfo and a list of ServiceProviderResponse. Each getter returns its field
 * unchanged and each setter overwrites it, with no checks or derived values. Numeric fields read
 * as 0 until set and references read as null.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.ui.product.model.PersonalInfo;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;

import java.util.List;

public class OrderSubmit extends ErrorInfo {

    private String prodId;

    private String prodCode;

    private String orderId;

    private String orderNo;

    /**
     * The state is an int here, while OrderItem keeps the same kind of code as text and parses it;
     * moving a value between the two needs a conversion.
     */
    private int orderState;

    private long orderApplyTime;

    /**
     * The service fee is a double, while the two promotion fields below are floats, so combining
     * them widens the floats to double.
     */
    private double serviceFee;

    private float promotionFeeOfYear;

    private float promotionPeriod;

    private PersonalInfo personalInfo;
    
    /**
     * Has package access, unlike the other fields, so classes in this package can reach the list
     * without the accessors; it is null until set.
     */
    List<ServiceProviderResponse> spList;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public long getOrderApplyTime() {
        return orderApplyTime;
    }

    public void setOrderApplyTime(long orderApplyTime) {
        this.orderApplyTime = orderApplyTime;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public float getPromotionFeeOfYear() {
        return promotionFeeOfYear;
    }

    public void setPromotionFeeOfYear(float promotionFeeOfYear) {
        this.promotionFeeOfYear = promotionFeeOfYear;
    }

    public float getPromotionPeriod() {
        return promotionPeriod;
    }

    public void setPromotionPeriod(float promotionPeriod) {
        this.promotionPeriod = promotionPeriod;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

	public List<ServiceProviderResponse> getSpList() {
		return spList;
	}

	public void setSpList(List<ServiceProviderResponse> spList) {
		this.spList = spList;
	}

}

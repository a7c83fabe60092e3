/*
 * Holds one success-case item as returned by the list request and passes it between screens as a
 * Parcelable. The fields are reached through plain getters and setters. writeToParcel writes
 * caseId and then the eight strings in declaration order. Whatever CREATOR uses to rebuild an
 * instance must read the values back in exactly that order, or the fields shift into the wrong
 * slots.
 */
package com.lanvonia.appclient.ui.learn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.BaseResponse;

/**
 * 产品页的成功案例响应body
 */
public class ProSuccessCaseResponse extends BaseResponse implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances from a Parcel, for example when
     * H5UrlActivity calls getParcelableExtra("proSuccessCaseRes").
     */
    public static final Parcelable.Creator<ProSuccessCaseResponse> CREATOR = new ProSuccessCaseResponseCreator();

    // caseId	int	成功案例ID
    int caseId;

    // caseTitle	String	成功案例标题
    String caseTitle;

    // prodName	String	购买的产品名称
    String prodName;

    // custName	String	客户名称(需要屏蔽处理)
    String custName;

    // custConsume	String	产生消费金额（字符串形式）
    String custConsume;

    // serviceDate	String	购买时间
    String serviceDate;

    // caseDesc	String	案例描述
    String caseDesc;

    // caseDetailUrl	String	服务详情链接(点击之后web方式展开)
    String caseDetailUrl;

    // caseImgs	String	案例展示图片(多张custImg1|custImg2形式拼接存储)
    String caseImgs;

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustConsume() {
        return custConsume;
    }

    public void setCustConsume(String custConsume) {
        this.custConsume = custConsume;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getCaseDesc() {
        return caseDesc;
    }

    public void setCaseDesc(String caseDesc) {
        this.caseDesc = caseDesc;
    }

    public String getCaseDetailUrl() {
        return caseDetailUrl;
    }

    public void setCaseDetailUrl(String caseDetailUrl) {
        this.caseDetailUrl = caseDetailUrl;
    }

    public String getCaseImgs() {
        return caseImgs;
    }

    public void setCaseImgs(String caseImgs) {
        this.caseImgs = caseImgs;
    }

    @Override
    public int describeContents() {
        // A return of 0 tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // caseId goes first as an int, followed by the strings; changing the order here requires
        // the same change on the reading side.
        dest.writeInt(this.caseId);
        dest.writeString(this.caseTitle);
        dest.writeString(this.prodName);
        dest.writeString(this.custName);
        dest.writeString(this.custConsume);
        dest.writeString(this.serviceDate);
        dest.writeString(this.caseDesc);
        dest.writeString(this.caseDetailUrl);
        dest.writeString(this.caseImgs);
    }
}

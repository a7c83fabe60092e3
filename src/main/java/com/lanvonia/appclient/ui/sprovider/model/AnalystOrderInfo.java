/*
 * Plain holder for the analyst behind one order: ids, picture URL, name, telephone, QQ and two
 * task counters. Each field has an unchecked getter and setter, so any of them may be null.
 */
package com.lanvonia.appclient.ui.sprovider.model;

public class AnalystOrderInfo {

    private String orderId;
    private String analystPicUrl;
    private String analystId;
    private String analystName; // 分析师名称
    private String telephone; // 电话
    private String qq; // qq
    /**
     * Both task counters are kept as text, not numbers, so callers must parse them before
     * comparing or adding. An empty or non-numeric value would fail that parse.
     */
    private String unReadTaskCount;
    private String totalTaskCount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAnalystPicUrl() {
        return analystPicUrl;
    }

    public void setAnalystPicUrl(String analystPicUrl) {
        this.analystPicUrl = analystPicUrl;
    }

    public String getAnalystId() {
        return analystId;
    }

    public void setAnalystId(String analystId) {
        this.analystId = analystId;
    }

    public String getAnalystName() {
        return analystName;
    }

    public void setAnalystName(String analystName) {
        this.analystName = analystName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getUnReadTaskCount() {
        return unReadTaskCount;
    }

    public void setUnReadTaskCount(String unReadTaskCount) {
        this.unReadTaskCount = unReadTaskCount;
    }

    public String getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(String totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }
}

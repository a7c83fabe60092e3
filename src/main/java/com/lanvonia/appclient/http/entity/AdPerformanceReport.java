/*
 * Holds the same three-slot report fields as AdPerformanceCostReport except the TfCost trio, as
 * plain fields with a getter and a setter each and no logic. Fields that share a suffix form one
 * measure seen at the yes, befYes and befService points. All values are stored and returned as
 * given, and rates are never derived from the counts. It extends ErrorInfo, so it can be used
 * wherever an ErrorInfo result is expected.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 推广方案点击率报表.
 *
 * @Class: AdPerformanceReport
 */
public class AdPerformanceReport extends ErrorInfo {
    /**
     * The CTR values are doubles with no scale fixed by this class.
     */
    private double yesCTR;            //昨日点击率
    private double befYesCTR;         //前日点击率
    private double befServiceCTR;    //服务前点击率

    private double yesCP;            //昨日点击单价
    private double befYesCP;         //前日点击单价
    private double befServiceCP;    //服务前点击单价

    /**
     * The CN counts are int, limited to 2147483647, and read as 0 until set.
     */
    private int yesCN;            //昨日点击量
    private int befYesCN;         //前日点击量
    private int befServiceCN;    //服务前点击量

    /**
     * The Show counts are int with the same range and default.
     */
    private int yesShow;        //昨日展现量
    private int befYesShow;     //前日展现量
    private int befServiceShow; //服务前展现量

    private double yesConsume;        //昨日消耗
    private double befYesConsume;     //前日消耗
    private double befServiceConsume;    //服务前消耗

    /**
     * balance and remainDays are independent. Neither is calculated from the other or from the
     * consume fields.
     */
    private double balance;         //余额
    private int    remainDays;      //余额可消耗天数

    /**
     * The Tf values are doubles, so fractional amounts are kept.
     */
    private double yesTf;            //昨日转化
    private double befYesTf;         //前日转化
    private double befServiceTf;    //服务前转化

    /**
     * The TfRate trio ends the field list. This class has no TfCost fields, so code that needs
     * them must use AdPerformanceCostReport.
     */
    private double yesTfRate;            //昨日转化率
    private double befYesTfRate;         //前日转化率
    private double befServiceTfRate;    //服务前转化率

    /**
     * Getters return the raw field, which is 0 or 0.0 when the field was never set.
     */
    public double getYesCTR() {
        return yesCTR;
    }

    /**
     * Setters store the value with no range or NaN check.
     */
    public void setYesCTR(double yesCTR) {
        this.yesCTR = yesCTR;
    }

    public double getBefYesCTR() {
        return befYesCTR;
    }

    public void setBefYesCTR(double befYesCTR) {
        this.befYesCTR = befYesCTR;
    }

    public double getYesCP() {
        return yesCP;
    }

    public void setYesCP(double yesCP) {
        this.yesCP = yesCP;
    }

    public double getBefYesCP() {
        return befYesCP;
    }

    public void setBefYesCP(double befYesCP) {
        this.befYesCP = befYesCP;
    }

    public int getYesCN() {
        return yesCN;
    }

    public void setYesCN(int yesCN) {
        this.yesCN = yesCN;
    }

    public int getBefYesCN() {
        return befYesCN;
    }

    public void setBefYesCN(int befYesCN) {
        this.befYesCN = befYesCN;
    }

    public int getBefServiceCN() {
        return befServiceCN;
    }

    public void setBefServiceCN(int befServiceCN) {
        this.befServiceCN = befServiceCN;
    }

    public int getYesShow() {
        return yesShow;
    }

    public void setYesShow(int yesShow) {
        this.yesShow = yesShow;
    }

    public int getBefYesShow() {
        return befYesShow;
    }

    public void setBefYesShow(int befYesShow) {
        this.befYesShow = befYesShow;
    }

    public double getYesConsume() {
        return yesConsume;
    }

    public void setYesConsume(double yesConsume) {
        this.yesConsume = yesConsume;
    }

    public double getBefYesConsume() {
        return befYesConsume;
    }

    public void setBefYesConsume(double befYesConsume) {
        this.befYesConsume = befYesConsume;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    public double getYesTf() {
        return yesTf;
    }

    public void setYesTf(double yesTf) {
        this.yesTf = yesTf;
    }

    public double getBefYesTf() {
        return befYesTf;
    }

    public void setBefYesTf(double befYesTf) {
        this.befYesTf = befYesTf;
    }

    public double getBefServiceTf() {
        return befServiceTf;
    }

    public void setBefServiceTf(double befServiceTf) {
        this.befServiceTf = befServiceTf;
    }

    public double getYesTfRate() {
        return yesTfRate;
    }

    public void setYesTfRate(double yesTfRate) {
        this.yesTfRate = yesTfRate;
    }

    public double getBefYesTfRate() {
        return befYesTfRate;
    }

    public void setBefYesTfRate(double befYesTfRate) {
        this.befYesTfRate = befYesTfRate;
    }

    public double getBefServiceTfRate() {
        return befServiceTfRate;
    }

    public void setBefServiceTfRate(double befServiceTfRate) {
        this.befServiceTfRate = befServiceTfRate;
    }

    /**
     * The befService accessors for CTR, CP, Consume and Show sit at the end of the class rather
     * than with their groups.
     */
    public double getBefServiceCTR() {
        return befServiceCTR;
    }

    public void setBefServiceCTR(double befServiceCTR) {
        this.befServiceCTR = befServiceCTR;
    }

    public double getBefServiceCP() {
        return befServiceCP;
    }

    public void setBefServiceCP(double befServiceCP) {
        this.befServiceCP = befServiceCP;
    }

    public double getBefServiceConsume() {
        return befServiceConsume;
    }

    public void setBefServiceConsume(double befServiceConsume) {
        this.befServiceConsume = befServiceConsume;
    }

    public int getBefServiceShow() {
        return befServiceShow;
    }

    public void setBefServiceShow(int befServiceShow) {
        this.befServiceShow = befServiceShow;
    }
}

/*
 * Holds one payment record: its ids, the pay number and third-party reference, payer and payee,
 * confirmation and payment times, amount, type, state, refund reason and evaluation state. Each
 * getter returns its field unchanged and each setter overwrites it, with no checks. Unset numbers
 * read as 0 and unset strings as null.
 */
package com.lanvonia.appclient.ui.order.model;

/**
 * The ids, type, state and evaluation are ints here, while OrderItem keeps its order id, pay id,
 * pay type, pay state and evaluation state as text, so matching a record to an order item means
 * converting one side.
 */
public class PayRecord {

    /** 支付记录ID */
    private int orderPayId;

    /** 订单ID */
    private int orderId;

    /** 支付单号 */
    private String payNo;

    /** 第三方支付流水号 */
    private String thirdPayNo;

    /** 第三方支付代理名称 */
    private String thirdAgent;

    /** 付款人 */
    private String payer;

    /** 收款人 */
    private String payee;

    /** 付款人付款确认时间 */
    private long payerCheckTime;

    /** 收款人确认收款确认时间 */
    private long payeeCheckTime;

    /** 支付金额 */
    private double amount;

    /** 支付时间 */
    private long payTime;

    /** 费用类型 */
    private int payType;

    /** 支付状态 */
    private int payState;

    /** 退款原因 */
    private String refundReason;
    
    /** 评价状态 */
    private int evaluationState;

    /**
     * An unset evaluation state reads as 0, the same value OrderItem uses for EVALUATION_NONE.
     */
    public int getEvaluationState()
    {
        return evaluationState;
    }

    public void setEvaluationState(int evaluationState)
    {
        this.evaluationState = evaluationState;
    }

    public int getOrderPayId() {
        return orderPayId;
    }

    public void setOrderPayId(int orderPayId) {
        this.orderPayId = orderPayId;
    }

    /**
     * An int, while OrderIdResponse and OrderItem carry the order id as a string.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getThirdPayNo() {
        return thirdPayNo;
    }

    public void setThirdPayNo(String thirdPayNo) {
        this.thirdPayNo = thirdPayNo;
    }

    public String getThirdAgent() {
        return thirdAgent;
    }

    public void setThirdAgent(String thirdAgent) {
        this.thirdAgent = thirdAgent;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public long getPayerCheckTime() {
        return payerCheckTime;
    }

    public void setPayerCheckTime(long payerCheckTime) {
        this.payerCheckTime = payerCheckTime;
    }

    public long getPayeeCheckTime() {
        return payeeCheckTime;
    }

    public void setPayeeCheckTime(long payeeCheckTime) {
        this.payeeCheckTime = payeeCheckTime;
    }

    /**
     * The amount is a double, while OrderItem exposes its amounts as text and OrderDetailResponse
     * uses a float for its first payment.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * Both type and state read as 0 until set, which matches none of OrderItem's PAY_TYPE or
     * PAY_STATE constants.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}

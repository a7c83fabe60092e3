/*
 * Holds one order's list entry, mostly as text fields, and turns its numeric state codes into
 * display strings. getOrderStateValueString, getOrderStateDescString and getSpPriceString each
 * parse getOrderState() with Integer.parseInt and switch on the result. So orderState must hold a
 * numeric string before any of them is called. The getters for pay type, pay state, evaluation
 * state and both amounts replace empty text with "0". That keeps the later parses from failing and
 * steers such orders into the fallback branches. Only the state label reads the clock, through
 * DateUtils, to count service days.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.util.DateUtils;
import com.mirror.android.common.util.StringUtils;

import java.text.DecimalFormat;

/**
 * The switches below test the literal codes 0 to 11, not the ORDER_STATE fields. The PAY_TYPE,
 * PAY_STATE and EVALUATION fields are read at call time and are not final, so reassigning one of
 * them changes the comparisons; reassigning an ORDER_STATE field changes nothing here.
 */
public class OrderItem {
	// 订单状态
	public static int ORDER_STATE_0 = 0;
	public static int ORDER_STATE_1 = 1;
	public static int ORDER_STATE_2 = 2;
	public static int ORDER_STATE_3 = 3;
	public static int ORDER_STATE_4 = 4;
	public static int ORDER_STATE_5 = 5;
	public static int ORDER_STATE_6 = 6;
	public static int ORDER_STATE_7 = 7;
	public static int ORDER_STATE_8 = 8;
	public static int ORDER_STATE_9 = 9;
	public static int ORDER_STATE_10 = 10;
	public static int ORDER_STATE_11 = 11;

	// 订单类型
	public static final int ORDER_TYPE_1 = 1;
	/**
	 * These constants are final, unlike the other code groups, and nothing in this class reads
	 * them.
	 */
	public static final int ORDER_TYPE_2 = 2;
	public static final int ORDER_TYPE_3 = 3;
	public static final int ORDER_TYPE_4 = 4;
	public static final int ORDER_TYPE_5 = 5;
	public static final int ORDER_TYPE_6 = 6;
	public static final int ORDER_TYPE_7 = 7;

	// 支付方式
	public static int PAY_TYPE_1 = 1;
	/**
	 * Only PAY_TYPE_2 and PAY_TYPE_3 take part in the state label; pay type 0, which is what an
	 * empty orderPayType becomes, matches neither.
	 */
	public static int PAY_TYPE_2 = 2;
	public static int PAY_TYPE_3 = 3;
	public static int PAY_TYPE_4 = 4;
	public static int PAY_TYPE_5 = 5;

	// 支付状态
	public static int PAY_STATE_1 = 1;
	/**
	 * PAY_STATE_1 is the only pay state the label checks: a match selects the acceptance text, and
	 * any other value can lead to the evaluation text.
	 */
	public static int PAY_STATE_2 = 2;
	public static int PAY_STATE_3 = 3;
	public static int PAY_STATE_4 = 4;

	// 评价状态
	public static int EVALUATION_NONE = 0;
	/**
	 * EVALUATION_NONE equals the "0" that getOrderPayEvaluationState returns for empty text, so a
	 * missing evaluation state counts as not yet evaluated.
	 */
	public static int EVALUATION_DONE = 1;

	private String prodId;

	private String prodName;

	private String orderId;

	private String orderNo;

	/**
	 * Quoted price text, which getSpPriceString parses for states 0 to 3.
	 */
	private String labelAmount;

	/**
	 * Amount text, which getSpPriceString parses for states 4 to 11.
	 */
	private String actualAmount;

	/**
	 * A numeric code kept as text; its getter adds no default, so a null or non-numeric value
	 * makes all three display methods throw NumberFormatException.
	 */
	private String orderState;

	private String orderPayId;

	private long orderPayCreateTime;

	private String orderPayState;

	private String orderPayType;

	private String orderPayEvaluationState;

	private String spId;

	private String spLogo;

	private String spTel;

	private String spName;

	private long orderApplyTime;

	/**
	 * The state label treats 0 as no start time and then shows no day count.
	 */
	private long serviceBeginTime;

	private long orderStateChangeTime;

	private double amount;

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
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

	public String getLabelAmount() {
		// Empty text becomes "0", so Double.parseDouble in getSpPriceString yields 0 and the price
		// falls to the negotiable text.
		return StringUtils.isEmpty(labelAmount) ? "0" : labelAmount;
	}

	public void setLabelAmount(String labelAmount) {
		this.labelAmount = labelAmount;
	}

	public String getActualAmount() {
		return StringUtils.isEmpty(actualAmount) ? "0" : actualAmount;
	}

	public void setActualAmount(String actualAmount) {
		this.actualAmount = actualAmount;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getOrderPayId() {
		return orderPayId;
	}

	public void setOrderPayId(String orderPayId) {
		this.orderPayId = orderPayId;
	}

	public long getOrderPayCreateTime() {
		return orderPayCreateTime;
	}

	public void setOrderPayCreateTime(long orderPayCreateTime) {
		this.orderPayCreateTime = orderPayCreateTime;
	}

	public String getOrderPayState() {
		// The "0" default parses to 0, which matches no PAY_STATE constant, so the label treats it
		// as not PAY_STATE_1.
		return StringUtils.isEmpty(orderPayState) ? "0" : orderPayState;
	}

	public void setOrderPayState(String orderPayState) {
		this.orderPayState = orderPayState;
	}

	public String getOrderPayType() {
		// Empty text becomes "0", a pay type that is neither PAY_TYPE_2 nor PAY_TYPE_3, which
		// sends states 7 to 10 to their fallback text.
		return StringUtils.isEmpty(orderPayType) ? "0" : orderPayType;
	}

	public void setOrderPayType(String orderPayType) {
		this.orderPayType = orderPayType;
	}

	public String getOrderPayEvaluationState() {
		return StringUtils.isEmpty(orderPayEvaluationState) ? "0"
				: orderPayEvaluationState;
	}

	public void setOrderPayEvaluationState(String orderPayEvaluationState) {
		this.orderPayEvaluationState = orderPayEvaluationState;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getSpLogo() {
		return spLogo;
	}

	public void setSpLogo(String spLogo) {
		this.spLogo = spLogo;
	}

	public String getSpTel() {
		return spTel;
	}

	public void setSpTel(String spTel) {
		this.spTel = spTel;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public long getOrderApplyTime() {
		return orderApplyTime;
	}

	public void setOrderApplyTime(long orderApplyTime) {
		this.orderApplyTime = orderApplyTime;
	}

	public long getServiceBeginTime() {
		return serviceBeginTime;
	}

	public void setServiceBeginTime(long serviceBeginTime) {
		this.serviceBeginTime = serviceBeginTime;
	}

	public long getOrderStateChangeTime() {
		return orderStateChangeTime;
	}

	public void setOrderStateChangeTime(long orderStateChangeTime) {
		this.orderStateChangeTime = orderStateChangeTime;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * 获取订单状态值文字表述
	 */
	public String getOrderStateValueString() {
		// Maps the state code to a label; states 7 to 10 also weigh the pay type, pay state and
		// evaluation state. For example, state 7 with pay type 2 and pay state 1 gives "待验收服务效果".
		// The same order with pay state 2 and evaluation 0 gives "待评价", and with pay type 1 it
		// gives the in-service text.
		String orderStateString = "";
		int orderState = Integer.parseInt(getOrderState());
		switch (orderState) {
		case 0:
		case 1:
			orderStateString = "您已下单";
			break;
		case 2:
			orderStateString = "订单沟通中";
			break;
		case 3:
			orderStateString = "合同待确认";
			break;
		case 4:
		case 5:
			orderStateString = "待支付全款";
			break;
		case 6:
			orderStateString = "已支付";
			break;
		case 7:
			// State 7 accepts pay type 2 or 3 in both the acceptance and the evaluation branch;
			// states 8 and 9 below narrow this in different ways.
			if ((Integer.parseInt(getOrderPayType()) == PAY_TYPE_2 || Integer
					.parseInt(getOrderPayType()) == PAY_TYPE_3)
					&& Integer.parseInt(getOrderPayState()) == PAY_STATE_1) {
				orderStateString = "待验收服务效果";
			} else if ((Integer.parseInt(getOrderPayType()) == PAY_TYPE_2 || Integer
					.parseInt(getOrderPayType()) == PAY_TYPE_3)
					&& Integer.parseInt(getOrderPayState()) != PAY_STATE_1
					&& Integer.parseInt(getOrderPayEvaluationState()) == EVALUATION_NONE) {
				orderStateString = "待评价";
			} else {
				// Once a start time is set, the day count from DateUtils.getDayNum is shown only
				// when it is nonzero; for example, 5 gives "服务中（已5天）".
				if (getServiceBeginTime() == 0) {
					orderStateString = "服务中";
				} else {
					int num = DateUtils.getDayNum(System.currentTimeMillis(),
							getServiceBeginTime());
					if (num != 0) {
						orderStateString = "服务中（已" + num + "天）";
					} else {
						orderStateString = "服务中";
					}
				}
			}
			break;
		case 8:
			// State 8 checks only PAY_TYPE_2, so pay type 3 with pay state 1 skips both the
			// acceptance and the evaluation branch and ends in the in-service text.
			if (Integer.parseInt(getOrderPayType()) == PAY_TYPE_2
					&& Integer.parseInt(getOrderPayState()) == PAY_STATE_1) {
				orderStateString = "待验收服务效果";
			} else if (Integer.parseInt(getOrderPayType()) == PAY_TYPE_2
					&& Integer.parseInt(getOrderPayState()) != PAY_STATE_1
					&& Integer.parseInt(getOrderPayEvaluationState()) == EVALUATION_NONE) {
				orderStateString = "待评价";
			} else {
				if (getServiceBeginTime() == 0) {
					orderStateString = "服务中";
				} else {
					int num = DateUtils.getDayNum(System.currentTimeMillis(),
							getServiceBeginTime());
					if (num != 0) {
						orderStateString = "服务中（已" + num + "天）";
					} else {
						orderStateString = "服务中";
					}
				}
			}
			break;
		case 9:
			// State 9 checks only PAY_TYPE_3 for acceptance but still either type for evaluation;
			// pay type 2 with pay state 1 fails both tests and ends in the in-service text.
			if (Integer.parseInt(getOrderPayType()) == PAY_TYPE_3
					&& Integer.parseInt(getOrderPayState()) == PAY_STATE_1) {
				orderStateString = "待验收服务效果";
			} else if ((Integer.parseInt(getOrderPayType()) == PAY_TYPE_2 || Integer
					.parseInt(getOrderPayType()) == PAY_TYPE_3)
					&& Integer.parseInt(getOrderPayState()) != PAY_STATE_1
					&& Integer.parseInt(getOrderPayEvaluationState()) == EVALUATION_NONE) {
				orderStateString = "待评价";
			} else {
				// Reads the field directly; the getter returns the same value, so this behaves
				// like states 7 and 8.
				if (serviceBeginTime == 0) {
					orderStateString = "服务中";
				} else {
					int num = DateUtils.getDayNum(System.currentTimeMillis(),
							getServiceBeginTime());
					if (num != 0) {
						orderStateString = "服务中（已" + num + "天）";
					} else {
						orderStateString = "服务中";
					}
				}
			}
			break;
		case 10:
			// State 10 has no acceptance branch: a pending evaluation on pay type 2 or 3 shows
			// "待评价", and anything else shows the completed text.
			if ((Integer.parseInt(getOrderPayType()) == PAY_TYPE_2 || Integer
					.parseInt(getOrderPayType()) == PAY_TYPE_3)
					&& Integer.parseInt(getOrderPayState()) != PAY_STATE_1
					&& Integer.parseInt(getOrderPayEvaluationState()) == EVALUATION_NONE) {
				orderStateString = "待评价";
			} else {
				orderStateString = "已完成服务";
			}
			break;
		case 11:
			orderStateString = "已关闭服务";
			break;
		default:
			// Codes outside 0 to 11 produce a label with the raw number appended instead of
			// throwing.
			orderStateString = "无效状态值：" + orderState;
		}
		return orderStateString;
	}

	/**
	 * 获取订单状态描述
	 */
	public String getOrderStateDescString() {
		// Gives a bracketed hint per state; states 7 to 11 get a single space and unknown codes
		// get "()".
		String orderStateDescString = "";
		int orderState = Integer.parseInt(getOrderState());
		switch (orderState) {
		case 0:
		case 1:
			orderStateDescString = "（等待平台联系）";
			break;
		case 2:
			orderStateDescString = "（协商服务条款）";
			break;
		case 3:
			orderStateDescString = "（服务商在等您确认）";
			break;
		case 4:
		case 5:
			orderStateDescString = "（支付平台托管金额）";
			break;
		case 6:
			orderStateDescString = "（等待服务商接收首款）";
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			orderStateDescString = " ";
			break;
		default:
			orderStateDescString = "()";
		}
		return orderStateDescString;
	}
	
	/**
	 * 获取报价文本
	 */
	public String getSpPriceString(){
		String spPriceStr = "";
		// States 0 to 3 show labelAmount as a quote, and states 4 to 11 show actualAmount as a
		// fee. A positive amount is formatted with two decimals, so "12.5" gives "报价：￥12.50". Zero
		// or a negative value shows the negotiable text, and non-numeric amount text throws
		// NumberFormatException.
		int orderState = Integer.parseInt(getOrderState());
		switch (orderState) {
		case 0:
		case 1:
		case 2:
		case 3:
			if(Double.parseDouble(getLabelAmount()) > 0){
				// The amount is parsed twice, once to test and once to format; DecimalFormat takes
				// its decimal separator from the default locale.
				spPriceStr = "报价：￥" + new DecimalFormat("0.00").format(Double.parseDouble(getLabelAmount()));
			}else{
				spPriceStr = "报价：面议";
			}
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			if(Double.parseDouble(getActualAmount()) > 0){
				spPriceStr = "服务费：￥" + new DecimalFormat("0.00").format(Double.parseDouble(getActualAmount()));
			}else{
				spPriceStr = "服务费：面议";
			}
			break;
		default:
			spPriceStr = "未知报价";
		}
		return spPriceStr;
	}
}

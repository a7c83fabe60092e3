/*
 * Keeps one pending purchase in a process-wide instance and turns it into a signed Alipay order
 * string. setBundle must run before buy. buy reads the merchant id, RSA key, seller and notify
 * address from PrefsManager, builds the order text with getOrderInfo and signs it with
 * AlipaySigner. It then starts PurchasePayRunnable on a new thread, and PurchaseResultHandler
 * shows that thread's result. The bundle stays set after buy, so a second buy pays for the same
 * item again under a new trade number.
 */
package com.lanvonia.appclient.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.lanvonia.appclient.ui.order.alipay.AlipaySigner;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 购买管理：保存待购买的内容，并通过支付宝付款。
 * <p/>
 * setBundle 存入购买内容和购买类型（3 为微信工具：toolId、toolName、price 及联系手机号 mobile），
 * buy 发起付款。只有支付宝返回 9000 才算付款成功，其余结果均按未付款处理。
 */
public class PurchaseManager {

	/** 购买类型：微信工具 */
	public static final int TYPE_WX_TOOL = 3;

	/**
	 * Shared by every caller of getInstance. It keeps bundle and purchaseType alive between
	 * setBundle and buy.
	 */
	private static PurchaseManager instance;

	private Bundle bundle;
	/**
	 * Goes into the trade number and picks the body wording. TYPE_WX_TOOL gives the WeChat-tool
	 * wording; any other value gives the generic service wording.
	 */
	private int purchaseType;

	private PurchaseManager() {
	}

	/**
	 * Created lazily on first call, so every caller shares the pending purchase.
	 */
	public static PurchaseManager getInstance() {
		if (instance == null) {
			instance = new PurchaseManager();
		}
		return instance;
	}

	/**
	 * Replaces the pending purchase and its type.
	 */
	public void setBundle(Bundle bundle, int type) {
		// Stored by reference with no copy, so later changes the caller makes to this Bundle show
		// up in the next buy.
		this.bundle = bundle;
		this.purchaseType = type;
	}

	/**
	 * 发起支付宝付款。付款账户信息还未取得时先去获取，并提示本次无法付款。
	 * Without a pending purchase nothing happens. The result is shown on the main thread.
	 */
	public void buy(Activity activity) {
		if (bundle == null) {
			return;
		}
		PrefsManager prefs = PrefsManager.getInstance();
		// All three account values must be non-empty, since they supply the partner, the signing
		// key and the seller id. If any one is missing, the account info is requested again and
		// this attempt ends without paying.
		if (StringUtils.isEmpty(prefs.getString("aliMchId", null))
				|| StringUtils.isEmpty(prefs.getString("aliRsaPrivate", null))
				|| StringUtils.isEmpty(prefs.getString("aliSeller", null))) {
			ContractCallback.loadPlatformAccountInfo();
			AlertViewHelper.showAlertView(activity, "提示", "服务器异常，获取支付信息失败!", "确定", null);
			return;
		}

		// subject comes from toolName and total_fee from price, both read as strings. A missing
		// key becomes the text null inside the quoted value.
		String orderInfo = getOrderInfo(createTradeNo(), bundle.getString("toolName"),
				getBody(), bundle.getString("price"));
		// Signs exactly the orderInfo text. payInfo below only appends sign and sign_type after
		// it, so the signed part must reach Alipay unchanged.
		String sign = AlipaySigner.sign(orderInfo, prefs.getString("aliRsaPrivate", null));
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, sign keeps the unencoded signature and the order still goes out.
			e.printStackTrace();
		}
		// Same key="value" form as the order fields, e.g. orderInfo followed by
		// &sign="<encoded>"&sign_type="RSA".
		String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

		// PayTask.pay blocks until Alipay answers, so it runs on its own thread.
		Handler resultHandler = new PurchaseResultHandler(activity);
		// The thread is not kept anywhere. The only way back is the handler message carrying
		// Alipay's result string.
		new Thread(new PurchasePayRunnable(activity, payInfo, resultHandler)).start();
	}

	/**
	 * 商户订单号：类型、工具id和当前时间，如 "T3-12-1700000000000"
	 */
	private String createTradeNo() {
		// A bundle without toolId puts 0 in the middle, e.g. "T3-0-" plus the millis. The
		// millisecond suffix makes successive buys of the same tool differ.
		return "T" + purchaseType + "-" + bundle.getInt("toolId", 0) + "-" + System.currentTimeMillis();
	}

	/**
	 * 商品详情：购买类型和联系手机号
	 */
	private String getBody() {
		// Only TYPE_WX_TOOL has its own wording. A bundle without mobile prints null after the
		// colon.
		String kind = purchaseType == TYPE_WX_TOOL ? "微信工具" : "服务";
		return kind + "，联系手机：" + bundle.getString("mobile");
	}

	/**
	 * 支付宝订单信息
	 */
	private String getOrderInfo(String tradeNo, String subject, String body, String price) {
		// Each field is written as key="value" and joined by &, in this order. The signature
		// covers this exact text, so reordering or re-quoting a field changes what gets signed.
		PrefsManager prefs = PrefsManager.getInstance();
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + prefs.getString("aliMchId", null) + "\"";
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + prefs.getString("aliSeller", null) + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + prefs.getString("notifyUrl", null) + "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置30分钟订单过期
		orderInfo += "&it_b_pay=\"30m\"";
		return orderInfo;
	}
}

/*
 * Shows a payment sheet for one order and pays it by WeChat or Alipay. initData fills the labels
 * from intent extras and requests payment info from the server, and initEvent binds the pay
 * options to listener classes that are given this activity. The WeChat methods request a prepay
 * id, fill and sign payReq, and send it. The Alipay path builds, signs and hands an order string
 * to a background thread. An ErrorInfo event with code 0 triggers a server status query keyed by
 * out_trade_no; any other code shows a failure alert.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.ErrorInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.order.alipay.AlipaySigner;
import com.lanvonia.appclient.util.Md5Util;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import de.greenrobot.event.EventBus;

@EActivity(R.layout.activity_payment_order)
public class PaymentOrderActivity extends BaseActivity {

	@ViewById(R.id.tv_product_name_pay) TextView productNameView;
	@ViewById(R.id.tv_order_no) TextView orderNoView;
	@ViewById(R.id.tv_provider_name) TextView providerNameView;
	@ViewById(R.id.tv_all_order_money) TextView allOrderMoneyView;
	@ViewById(R.id.tv_first_order_money) TextView firstOrderMoneyView;
	@ViewById(R.id.ll_wechat_pay_type) LinearLayout wechatPayTypeLayout;
	@ViewById(R.id.ll_alipay_pay_type) LinearLayout alipayPayTypeLayout;
	@ViewById(R.id.ll_offline_pay_type) LinearLayout offlinePayTypeLayout;
	@ViewById(R.id.ll_offline_pay_child) LinearLayout offlinePayChildLayout;
	@ViewById(R.id.iv_offline) ImageView offlineIconView;
	@ViewById(R.id.fbtn_pay_order) RelativeLayout payButton;

    private static final int PAY_TYPE_PRIMARY = 1;
    private static final int PAY_TYPE_SECONDARY = 2;
    private String productName;
	/**
	 * Created in initBoot. signWechatPayReq fills it, and queryPayStatus later reads its nonceStr.
	 */
	PayReq payReq;
	/**
	 * Order number read by requestWechatPrepay, getOrderInfo and queryPayStatus; this class never
	 * assigns it.
	 */
	String out_trade_no;
	
	double totalPrice;
	/**
	 * Amount from the "charge" extra, 0 when absent. It is shown formatted and used as the payment
	 * amount on both paths.
	 */
	double charge;
	
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this,null);
	
	Handler handler  = new PayResultHandler(this);
	
	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "付款单", null);
		// Registration lets onEventMainThread receive ErrorInfo events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		ContractCallback.loadPlatformAccountInfo();
		payReq = new PayReq();
		wxApi.registerApp(PrefsManager.getInstance().getString("wxAppId", null));
	}

	@Override
	public void initData(Intent intent) {
		String orderNO = intent.getStringExtra("orderNo");
		charge = intent.getDoubleExtra("charge", 0);
		String spName = intent.getStringExtra("spName");
		String orderId = intent.getStringExtra("orderId");
        productName = intent.getStringExtra("productName");
		requestPaymentInfo(orderId);
		productNameView.setText(productName);
		providerNameView.setText(spName);
		orderNoView.setText(orderNO);
		allOrderMoneyView.setText(NumberFormatter.formateMoney(charge));
	}

	public void initEvent(){
		this.payButton.setOnClickListener(new PaymentDialClickListener(this));
		this.offlinePayTypeLayout.setOnClickListener(new PayDetailToggleListener(this));
		this.wechatPayTypeLayout.setOnClickListener(new PayButtonClickListener(this));
		this.alipayPayTypeLayout.setOnClickListener(new AliPayClickListener(this));
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public String getName() {
		return "付款单";
	}
	
	
	/*************** 自有业务逻辑  **************/

	private void requestPaymentInfo(String orderId) {
		// The orderId and the fixed payType go out as query parameters with the stored token; the
		// reply is handled by PrepayInfoCallback.
		Map<String, Object>params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("payType", "1,5");
		BaseHttpClient.httpGetAsync(ApiUrls.ORDER_PAY_INFO,
				PreferenceHelper.getInstance().getString("token", null), params,new PrepayInfoCallback(this));  
	}
	
	final void requestWechatPrepay() {
		// The amount is in hundredths of charge and is rounded rather than truncated. For example,
		// 19.99 * 100 evaluates to a double just below 1999, so a cast would give 1998 while
		// Math.round gives 1999.
		int price = (int) Math.round(charge * 100);
		Map<String,Object>params = new HashMap<String, Object>();
		params.put("orderNo", out_trade_no);
		params.put("fee", "" + price);
		params.put("nonceStr", createNonceStr());
		params.put("pfType", "bs");
		BaseHttpClient.httpGetAsync(ApiUrls.WECHAT_PREPAY,
				PreferenceHelper.getInstance().getString("token", null), params,new PrepayIdCallback(this));  
	}

	/**
	 * Each call draws 16 fresh bytes from the shared SecureRandom and returns their Md5Util
	 * digest, so every call gives a new nonce.
	 */
	private String createNonceStr() {
		byte[] randomBytes = new byte[16];
		NONCE_RANDOM.nextBytes(randomBytes);
		return Md5Util.getMessageDigest(randomBytes);
	}

	private static final SecureRandom NONCE_RANDOM = new SecureRandom();

	/*微信支付 begin*/
	private long currentTimestamp() {
		// Seconds since the epoch, not milliseconds.
		return System.currentTimeMillis()/1000;
	}

	/**
	 * Fills payReq from the stored WeChat ids and the given prepay id, with a new nonce and
	 * timestamp, then signs it. The sign input lists the fields in the key order appid, noncestr,
	 * package, partnerid, prepayid, timestamp and appends the key, and the digest is uppercased.
	 * Changing any payReq field after this call leaves sign out of date.
	 */
	final void signWechatPayReq(String prepayId) {
		payReq.appId = PrefsManager.getInstance().getString("wxAppId", null);
		payReq.partnerId = PrefsManager.getInstance().getString("wxMchId",null);
		payReq.prepayId = prepayId;
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = createNonceStr();
		payReq.timeStamp = String.valueOf(currentTimestamp());
		String stringA = "appid=" + payReq.appId + "&noncestr=" + payReq.nonceStr + "&package=" + payReq.packageValue +
				"&partnerid=" + payReq.partnerId + "&prepayid=" + payReq.prepayId + "&timestamp=" + payReq.timeStamp + "&key=" +
				PrefsManager.getInstance().getString("wxKey", null) ;
		String signValue = Md5Util.getMessageDigest(stringA.getBytes()).toUpperCase();
		Log.e("PaymentOrder",signValue);
		payReq.sign = signValue;
	}

	final void sendWechatPayReq() {
		// Re-registers with the current wxAppId preference and then sends payReq, which must
		// already have been signed.
		wxApi.registerApp(PrefsManager.getInstance().getString("wxAppId",null));
		wxApi.sendReq(payReq);
	}

	/*微信支付 end*/


	/*支付宝支付 begin*/
	public void aliPay() {
		// All three Alipay settings must be non-empty; otherwise an alert is shown and nothing is
		// sent.
		if (StringUtils.isEmpty(PrefsManager.getInstance().getString("aliMchId", null))
				|| StringUtils.isEmpty(PrefsManager.getInstance().getString("aliRsaPrivate", null))
				|| StringUtils.isEmpty(PrefsManager.getInstance().getString("aliSeller", null))) {
			AlertViewHelper.showAlertView(this, "提示", "服务器异常，获取支付信息失败!", "确定", null);
			return;
		}

		// The string concatenation uses Double's string form, so 100 is sent as 100.0 and 12.5 as
		// 12.5.
		String orderInfo = getOrderInfo(productName, "服务类产品", "" + charge);
		String sign = sign(orderInfo);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the unencoded signature is kept and payment still proceeds.
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		// The payment call runs on its own thread with the full payInfo string, and AliPayRunnable
		// also gets this activity.
		Runnable payRunnable = new AliPayRunnable(this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PrefsManager.getInstance().getString("aliMchId", null) + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\""
				+ PrefsManager.getInstance().getString("aliSeller", null) + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + PrefsManager.getInstance().getString("notifyUrl", null)
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		
		//设置30分钟订单过期
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付成功后跳转的页面
		orderInfo += "&return_url=\"m.alipay.com\"";

		// The result has the form partner="…"&seller_id="…"&…&return_url="…". A null preference or
		// a null out_trade_no appears as the text null.
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with the aliRsaPrivate preference through AlipaySigner; aliPay checks that this
		// preference is non-empty before calling.
		return AlipaySigner.sign(content,PrefsManager.getInstance().getString("aliRsaPrivate", null));
	}

	public String getSignType() {
		// aliPay appends this after the sign field to complete payInfo.
		return "sign_type=\"RSA\"";
	}

	/**
	 * EventBus calls this on the main thread for each ErrorInfo posted while the activity is
	 * registered. Code 0 starts the status query; any other code shows a failure alert.
	 */
	public void onEventMainThread(ErrorInfo errInfo) {
		if (errInfo.getErrCode() == 0) {
			queryPayStatus();
		}else {
			AlertViewHelper.showAlertView(this, "提示",
					"支付失败！", Gravity.CENTER, "确定", null, null);
		}
	}
	
	/*支付宝支付 end*/

	private void queryPayStatus() {
		// The nonce sent here is the one last stored in payReq by signWechatPayReq, and the reply
		// goes to PaymentCallback.
		Map<String,Object>params = new HashMap<String, Object>();
		params.put("orderNo", out_trade_no);
		params.put("nonceStr", payReq.nonceStr);
		BaseHttpClient.httpGetAsync(ApiUrls.PAY_RESULT, 
				PreferenceHelper.getInstance().getString("token", null), params,new PaymentCallback(this));  
	}	

}

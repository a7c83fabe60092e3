/*
 * Opens the payment screen for order 3003 with the extras the order list passes, waits until it
 * has its trade number and its Alipay key, then pays through one channel per test. Each test logs
 * in its own OrderUser owning a copy of 3003, so the payment record 50032 it reads and changes
 * belongs to that user. Server outcomes are read from the stored prepays and the order's payments,
 * screen outcomes from alerts and recorded intents.
 */
package com.lanvonia.appclient.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.util.PrefsManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Paying the held amount of an order (PaymentOrderActivity): the app's own pay record and prepay
 * calls to the server stand-in, then Alipay or WeChat through their stand-ins, which answer
 * unpaid; and the offline payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/** The extras the order list's 马上支付 puts for order 3003. */
	private static PaymentOrderActivity_ open() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("orderId", "3003");
		intent.putExtra("orderNo", "SO20240003");
		intent.putExtra("charge", 12000.0);
		intent.putExtra("spName", "品牌星推广");
		intent.putExtra("productName", "品牌全网推广");
		final PaymentOrderActivity_ activity = Robolectric.buildActivity(PaymentOrderActivity_.class, intent)
				.setup().get();
		// Waiting for both keeps the clicks below from racing the screen's own setup.
		TestServer.waitUntil(() -> activity.out_trade_no != null
				&& !PrefsManager.getInstance().getString("aliRsaPrivate", "").isEmpty());
		return activity;
	}

	@Test
	public void alipayAnswersUnpaidAndTheScreenSaysPaymentFailed() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("3003");
		final PaymentOrderActivity_ activity = open();
		assertEquals("品牌全网推广", activity.productNameView.getText().toString());
		// ￥3600 is the first payment shown next to the full ￥12000 charge.
		assertEquals("￥3600", activity.firstOrderMoneyView.getText().toString());
		assertEquals("￥12000", activity.allOrderMoneyView.getText().toString());
		// The trade number carries the id of payment record 50032.
		assertEquals("PN50032", activity.out_trade_no);

		activity.alipayPayTypeLayout.performClick();
		TestServer.waitUntil(() -> "支付失败！".equals(Ui.alertMessage()));
		Ui.clickAlertButton("确定");
		// After a failed payment the screen stays open and the record keeps payState 1.
		assertTrue(!activity.isFinishing());
		assertEquals(1, user.payment("3003", 50032).getIntValue("payState"));
	}

	@Test
	public void weChatPayGetsAPrepayIdForTheHeldAmountAndSendsASignedRequestThatStaysUnpaid() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("3003");
		final PaymentOrderActivity_ activity = open();
		// Switched off again in finally, so a failing wait cannot leave it set for later tests.
		WXAPIFactory.setWXAppInstalled(true);
		try {
			activity.wechatPayTypeLayout.performClick();
			// The wait ends once the screen has built and signed the request.
			TestServer.waitUntil(() -> activity.payReq.sign != null);
		} finally {
			WXAPIFactory.setWXAppInstalled(false);
		}
		List<JSONObject> prepays = TestServer.get().getState().listWhere("prepays", "userId", user.userId);
		assertEquals(1, prepays.size());
		assertEquals("PN50032", prepays.get(0).getString("payNo"));
		// The prepay fee is 100 times the 12000.0 charge and is keyed to the same trade number the
		// screen holds.
		assertEquals(1200000L, prepays.get(0).getLongValue("fee"));
		assertEquals(prepays.get(0).getString("prepayId"), activity.payReq.prepayId);
		assertEquals("wx-stub-app-id", activity.payReq.appId);
		// The signature must be 32 uppercase hexadecimal characters.
		assertTrue(activity.payReq.sign.matches("[0-9A-F]{32}"));
		// The recorded answer is compared as is; no alert follows it, and the record stays at
		// payState 1.
		assertEquals(Integer.valueOf(-2), WXAPIFactory.getLastPayAnswer());
		assertEquals(null, Ui.alertMessage());
		assertEquals(1, user.payment("3003", 50032).getIntValue("payState"));
	}

	@Test
	public void offlinePaymentOpensTheDialerAndAPaidRecordGetsNoPrepayId() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("3003");
		final PaymentOrderActivity_ activity = open();
		// The offline details stay hidden until the offline option is chosen.
		assertTrue(!activity.offlinePayChildLayout.isShown());
		activity.offlinePayTypeLayout.performClick();
		assertTrue(activity.offlinePayChildLayout.isShown());
		activity.payButton.performClick();
		assertEquals("tel:4000-000-000", shadowOf(activity).getNextStartedActivity().getData().toString());

		// A record already at payState 2 makes the prepay request fail, so the screen alerts and
		// payReq keeps no prepayId.
		user.payment("3003", 50032).put("payState", 2);
		activity.wechatPayTypeLayout.performClick();
		TestServer.waitUntil(() -> "服务器异常，获取预支付订单号失败!".equals(Ui.alertMessage()));
		assertEquals(null, activity.payReq.prepayId);

		// OutlinePayActivity is opened on its own with an empty intent; its contact button dials.
		OutlinePayActivity_ offline = Robolectric.buildActivity(OutlinePayActivity_.class, new Intent()).setup().get();
		offline.findViewById(R.id.btn_contact_platform).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(offline).getNextStartedActivity().getAction());
	}
}

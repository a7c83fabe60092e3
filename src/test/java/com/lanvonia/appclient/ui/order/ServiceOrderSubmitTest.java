/*
 * Submits a personal service order from the release screen, started with the extras the personal
 * service screen would hand over, and checks what the test server stored. chosen assembles one
 * target, no extra services, the product id and the typed fee. Each test logs in a user with no
 * orders, so any order found for that user came from the submit. One test follows a stored order
 * to the success screen, the other a refused one that stores nothing.
 */
package com.lanvonia.appclient.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity_;
import com.lanvonia.appclient.ui.market.ReleaseNeedSuccessActivity_;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.PersonalInfo;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.product.model.Target;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A personal service order submitted the way the product screens do it: the release screen gets
 * the service chosen on the personal service screen, and its submit goes through OrderManager to
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderSubmitTest {

	/** The release screen's intent as the personal service screen builds it for a product. */
	private static Intent chosen(String prodId) {
		// What the personal service screen hands over (PersonalServiceReleaseClickListener): the
		// chosen targets and services of the product and the fee typed in.
		Target target = new Target();
		// The target's values are stored as given; the first test reads targetValue back from the
		// stored personalInfo.
		target.setTargetNo("T01");
		target.setTargetName("日均咨询量");
		target.setTargetMode("提升至");
		target.setTargetValue("50条");
		target.setTargetDesp("以在线咨询为准");
		PersonalInfo personalInfo = new PersonalInfo();
		personalInfo.setTarget(new ArrayList<Target>(Arrays.asList(target)));
		// An empty list, so the order carries no extra services.
		personalInfo.setMoreService(new ArrayList<MoreService>());
		ProductInfoResponse chosen = new ProductInfoResponse();
		chosen.setProdId(prodId);
		chosen.setProdCode("C001");
		chosen.setPersonalInfo(personalInfo);
		// serviceFee is a double extra, and proTitle becomes the stored order's product name.
		return new Intent().putExtra("product_info", chosen).putExtra("serviceFee", 5000.0)
				.putExtra("proTitle", "口碑代运营");
	}

	@Test
	public void aPersonalServiceOrderIsStoredForTheUserAndTheSuccessScreenOpens() throws Exception {
		OrderUser user = OrderUser.loginWithOrders();
		final ReleaseNeedActivity_ form = Robolectric.buildActivity(ReleaseNeedActivity_.class, chosen("104"))
				.setup().get();
		((EditText) form.findViewById(R.id.et_user_phone)).setText("13900001111");
		((EditText) form.findViewById(R.id.et_expand_industry)).setText("希望下月开始");
		form.findViewById(R.id.release_need_submit).performClick();
		// The success screen starting is the sign the server accepted the order.
		TestServer.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent success = shadowOf(form).getNextStartedActivity();
		assertEquals(ReleaseNeedSuccessActivity_.class.getName(), success.getComponent().getClassName());
		// The product id goes in as the string "104" and reaches the success screen as an int
		// extra.
		assertEquals(104, success.getIntExtra("prodId", 0));
		// Filtered by the fresh user's id, exactly one order means the submit stored one and
		// nothing else.
		List<JSONObject> orders = TestServer.get().getState().listWhere("orders", "userId", user.userId);
		assertEquals(1, orders.size());
		JSONObject order = orders.get(0);
		assertEquals("service", order.getString("orderType"));
		assertEquals("13900001111", order.getString("mobile"));
		// The text typed into et_expand_industry is stored as the order's userRequest.
		assertEquals("希望下月开始", order.getString("userRequest"));
		assertEquals(5000.0, order.getDoubleValue("serviceFee"), 0.001);
		assertEquals("50条", order.getJSONObject("personalInfo").getJSONArray("target").getJSONObject(0)
				.getString("targetValue"));
		// Read through OrderUser.order, which also requires the order to belong to this user.
		assertEquals("口碑代运营", user.order(order.getString("orderId")).getString("prodName"));
	}

	@Test
	public void aRefusedOrderStoresNothingAndOpensNoSuccessScreen() throws Exception {
		OrderUser user = OrderUser.loginWithOrders();
		// "999" is a product id the server refuses here, as the assertions below show.
		final ReleaseNeedActivity_ form = Robolectric.buildActivity(ReleaseNeedActivity_.class, chosen("999"))
				.setup().get();
		((EditText) form.findViewById(R.id.et_user_phone)).setText("13900001111");
		form.findViewById(R.id.release_need_submit).performClick();
		// The progress dialog shows right after the click and hides once the answer comes back,
		// the point from which nothing may have started or been stored.
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		TestServer.waitUntil(() -> !progress.isShowing());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		assertEquals(0, TestServer.get().getState().listWhere("orders", "userId", user.userId).size());
	}
}

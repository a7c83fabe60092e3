package com.lanvonia.appclient.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.sprovider.views.SliderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The two ordering screens a product row opens: the trusteeship quote from its two sliders
 * (product P001) and the personal service options and fee (product C001), each leading to the
 * order, which the stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceOrderTest {

	@Before
	public void login() throws Exception {
		Screen.login("demo", "demo1234");
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
	}

	/** Taps a slider's point (index of count), as a finger does. */
	private static void tap(SliderView slider, int index, int count) {
		slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
		float padding = 15 * slider.getResources().getDisplayMetrics().density;
		float x = padding + index * (slider.getWidth() - 2 * padding) / (count - 1);
		long now = SystemClock.uptimeMillis();
		slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
	}

	/** The first order stored since the given count that names a product (needs name none). */
	private static JSONObject productOrderSince(int before) {
		List<JSONObject> orders = TestServer.get().getState().list("orders");
		for (int i = before; i < orders.size(); i++) {
			if (orders.get(i).containsKey("prodId")) {
				return orders.get(i);
			}
		}
		return null;
	}

	/**
	 * Submits the order screen the release button opened, with a phone number and a demand, and
	 * answers the product order the server stored. A need that an earlier test sent may still
	 * arrive meanwhile, so the order is found by its product.
	 */
	private static JSONObject submitOrder(Activity from) throws Exception {
		final Activity order = Screen.openNext(from);
		assertTrue(order instanceof ReleaseNeedActivity);
		final int before = TestServer.get().getState().list("orders").size();
		((EditText) order.findViewById(R.id.et_user_phone)).setText("13912345678");
		((EditText) order.findViewById(R.id.et_expand_industry)).setText("希望尽快联系");
		order.findViewById(R.id.release_need_submit).performClick();
		TestServer.waitUntil(() -> productOrderSince(before) != null);
		return productOrderSince(before);
	}

	/** The trusteeship screen as the category's product list opens it, with its first quote. */
	static TrusteeshipServiceActivity openTrusteeship() throws Exception {
		final Activity list = Screen.open(CateProductProviderListActivity.class, ProductListTest.searchCategory());
		Screen.waitFor(list, "推广账户托管");
		Screen.clickRow(list, "推广账户托管", R.id.ll_expand_list);
		final TrusteeshipServiceActivity trusteeship = (TrusteeshipServiceActivity) Screen.openNext(list);
		Screen.waitFor(trusteeship, "星河数字营销");
		// 50万 a year for 1年 from a provider whose yearly base is 36000
		Screen.waitFor(trusteeship, "约18.00万元");
		// the product's own reply comes apart from the provider's
		TestServer.waitUntil(() -> trusteeship.productInfo != null);
		return trusteeship;
	}

	/** The personal service screen as a C001 product row opens it, for the product id. */
	private static PersonalServiceActivity openPersonalService(int prodId) {
		Bundle extras = new Bundle();
		extras.putInt("prodId", prodId);
		return Screen.open(PersonalServiceActivity.class, extras);
	}

	@Test
	public void trusteeshipQuoteFollowsBothSlidersAndLeadsToTheOrder() throws Exception {
		final TrusteeshipServiceActivity trusteeship = openTrusteeship();

		tap(trusteeship.popularizeCostSlider, 3, 14);
		tap(trusteeship.serviceCycleSlider, 8, 14);
		assertEquals("10万", trusteeship.popularizeCostYearView.getText().toString());
		assertEquals("2年", trusteeship.serviceCycleView.getText().toString());
		assertEquals("约5.76万元", trusteeship.providerPriceView.getText().toString());

		trusteeship.takeSchemeButton.performClick();
		JSONObject order = submitOrder(trusteeship);
		assertEquals("promotion", order.getString("orderType"));
		assertEquals("101", order.getString("prodId"));
		assertEquals(10f, order.getFloatValue("promotionFeeOfYear"), 0.001f);
		assertEquals(24f, order.getFloatValue("promotionPeriod"), 0.001f);
		assertEquals("10001", order.getString("userId"));
	}

	@Test
	public void personalServiceOptionsAndFeeLeadToTheOrder() throws Exception {
		final Activity list = Screen.open(CateProductProviderListActivity.class, ProductListTest.brandCategory());
		Screen.waitFor(list, "口碑营销");
		Screen.find(list, "口碑营销").performClick();
		Screen.waitFor(list, "口碑代运营");
		Screen.clickRow(list, "口碑代运营", R.id.ll_expand_list);
		final PersonalServiceActivity personal = (PersonalServiceActivity) Screen.openNext(list);
		Screen.waitFor(personal, "运营目标");
		Screen.find(personal, "增加曝光").performClick();
		Screen.find(personal, "全部平台").performClick();
		Screen.clickRow(personal, "月度口碑报告", R.id.ll_service_all);
		personal.serviceFeeInput.setText("3000");

		personal.schemeButton.performClick();
		JSONObject order = submitOrder(personal);
		assertEquals("service", order.getString("orderType"));
		assertEquals("104", order.getString("prodId"));
		assertEquals(3000.0, order.getDoubleValue("serviceFee"), 0.001);
		JSONObject info = order.getJSONObject("personalInfo");
		assertEquals("增加曝光", info.getJSONArray("target").getJSONObject(0).getString("targetValue"));
		assertEquals("全部平台", info.getJSONArray("target").getJSONObject(1).getString("targetValue"));
		assertEquals(1, info.getJSONArray("moreService").size());
		assertEquals("月度口碑报告", info.getJSONArray("moreService").getJSONObject(0).getString("serviceName"));
	}

	@Test
	public void aFeeThatIsNoNumberIsTakenAsNoFeeAndTheOrderOpens() throws Exception {
		PersonalServiceActivity personal = openPersonalService(104);
		Screen.waitFor(personal, "运营目标");
		personal.serviceFeeInput.setText(".");
		personal.schemeButton.performClick();
		Activity order = Screen.openNext(personal);
		assertTrue(order instanceof ReleaseNeedActivity);
		assertEquals(0.0, order.getIntent().getDoubleExtra("serviceFee", -1), 0);
	}

	@Test
	public void anUnknownProductSaysSoAndClosesTheLoadingDialog() throws Exception {
		final PersonalServiceActivity personal = openPersonalService(999);
		TestServer.waitUntil(() -> "产品不存在".equals(Screen.toast()));
		assertFalse(personal.loadingDialog.isRunning());
	}

	@Test
	public void anOptionOfATargetWithoutValuesCanBeTappedAndASecondOptionTakesTheSelection() throws Exception {
		JSONObject info = TestServer.get().getState().listWhere("productInfos", "prodId", "104").get(0);
		info.getJSONObject("personalInfo").getJSONArray("target").add(
				new JSONObject().fluentPut("targetName", "预算").fluentPut("targetMode", "预算"));
		final PersonalServiceActivity personal = openPersonalService(104);
		Screen.waitFor(personal, "预算：");
		personal.personalServiceList.getChildAt(2).findViewById(R.id.rb_promote_1).performClick();
		Screen.find(personal, "提升好评率").performClick();
		Screen.find(personal, "增加曝光").performClick();
		TestServer.waitUntil(() -> Screen.find(personal, "增加曝光").isSelected());
		assertFalse(Screen.find(personal, "提升好评率").isSelected());
	}
}

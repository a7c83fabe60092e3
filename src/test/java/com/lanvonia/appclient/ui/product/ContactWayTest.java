package com.lanvonia.appclient.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Requesting a free plan (phone, demands, voice notes; submitted by product code, the recordings
 * then uploaded against the order id), and binding a Baidu account on the cooperation screen that
 * follows for a user without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContactWayTest {

	@After
	public void closeScreens() {
		Screen.closeAll();
		// zhangsan has no Baidu account in the seed; the stand-in serves every test of the run
		JSONObject zhangsan = TestServer.get().getState().findUserByLogin("zhangsan");
		zhangsan.put("baiduUserName", "");
	}

	/**
	 * The extras its own code reads: the trusteeship product with its slider values, a provider
	 * (one the user already has an order with, so the user's providers stay as they were).
	 */
	private static ContactWayActivity openForTrusteeship(String spId) {
		ProductInfoResponse product = new ProductInfoResponse();
		product.setProdId("101");
		product.setProdCode("P001");
		product.setProdName("推广账户托管");
		product.setPopularizeCost(20f);
		product.setServiceCycle(6f);
		ServiceProviderResponse provider = new ServiceProviderResponse();
		provider.setSpId(spId);
		Bundle extras = new Bundle();
		extras.putParcelable(ContactWayActivity.PRODUCT_INFO_KEY, product);
		extras.putParcelable(ContactWayActivity.SERVICE_PROVIDER_KEY, provider);
		return Screen.open(ContactWayActivity.class, extras);
	}

	private static void holdToRecord(ContactWayActivity activity) throws Exception {
		android.view.View button = activity.findViewById(R.id.ll_start_recording);
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Thread.sleep(1200);
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1200, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	private static JSONObject orderWithRequest(String request) {
		for (JSONObject order : TestServer.get().getState().list("orders")) {
			if (request.equals(order.getString("userRequest"))) {
				return order;
			}
		}
		return null;
	}

	private static JSONObject submit(ContactWayActivity activity, String phone, final String demand) throws Exception {
		((EditText) activity.findViewById(R.id.et_telephone)).setText(phone);
		((EditText) activity.findViewById(R.id.et_more_demand)).setText(demand);
		Screen.clickMenu(activity, R.id.action_submit);
		TestServer.waitUntil(() -> orderWithRequest(demand) != null);
		return orderWithRequest(demand);
	}

	@Test
	public void freePlanIsStoredWithItsVoiceNote() throws Exception {
		Screen.login("demo", "demo1234");
		final ContactWayActivity activity = openForTrusteeship("2001");
		// the stored phone of the user is offered
		assertEquals("13800000001", ((EditText) activity.findViewById(R.id.et_telephone)).getText().toString());
		holdToRecord(activity);
		android.view.ViewGroup notes = (android.view.ViewGroup) activity.findViewById(R.id.ll_record_list);
		assertEquals(1, notes.getChildCount());

		final JSONObject order = submit(activity, "13912345678", "想做教育行业的推广");
		assertEquals("plan", order.getString("orderType"));
		assertEquals("101", order.getString("prodId"));
		assertEquals("13912345678", order.getString("mobile"));
		assertEquals("10001", order.getString("userId"));
		assertEquals(20f, order.getFloatValue("promotionFeeOfYear"), 0.001f);
		TestServer.waitUntil(() -> order.getJSONArray("audioFiles").size() == 1);
		assertTrue(order.getJSONArray("audioFiles").getString(0).matches("record_\\d+\\.amr"));
		// demo has a Baidu account: the request is confirmed on this screen
		TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Screen.texts(
				ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
	}

	@Test
	public void voiceNoteIsUploadedAfterTheScreenCloses() throws Exception {
		Screen.login("zhangsan", "zs2024");
		final ContactWayActivity activity = openForTrusteeship("2004");
		holdToRecord(activity);
		((EditText) activity.findViewById(R.id.et_telephone)).setText("13912345678");
		((EditText) activity.findViewById(R.id.et_more_demand)).setText("录音里说了需求");
		Screen.clickMenu(activity, R.id.action_submit);
		// the server makes the order; before the app hears of it, the token passes its three
		// hours, so the upload logs in again before it is sent
		for (long end = System.currentTimeMillis() + 10000; orderWithRequest("录音里说了需求") == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		final JSONObject order = orderWithRequest("录音里说了需求");
		PreferenceHelper.getInstance().putLong("token_update_time", System.currentTimeMillis() - 4 * 3600000L);
		// without a Baidu account the screen finishes as soon as the order is made, and it closes
		// before the app runs on
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing()
				&& System.currentTimeMillis() < end;) {
			if (main.isIdle()) {
				Thread.sleep(20);
			} else {
				main.runOneTask();
			}
		}
		Screen.closeAll();
		TestServer.waitUntil(() -> order.getJSONArray("audioFiles").size() == 1);
	}

	@Test
	public void phoneMessagesForEmptyAndInvalidNumbers() throws Exception {
		Screen.login("demo", "demo1234");
		ContactWayActivity activity = openForTrusteeship("2001");
		int orders = TestServer.get().getState().list("orders").size();
		EditText phone = (EditText) activity.findViewById(R.id.et_telephone);

		phone.setText("");
		Screen.clickMenu(activity, R.id.action_submit);
		assertEquals("手机号格式不正确", Screen.toast());

		phone.setText("1391234567");
		Screen.clickMenu(activity, R.id.action_submit);
		assertEquals("手机号格式不正确", Screen.toast());
		TestServer.waitUntil(() -> true);
		assertEquals(orders, TestServer.get().getState().list("orders").size());

		// leaving the field with a wrong number says so at once; leaving it empty says nothing
		ShadowToast.reset();
		phone.setText("23912345678");
		phone.getOnFocusChangeListener().onFocusChange(phone, false);
		assertEquals("手机号格式不正确", Screen.toast());
		ShadowToast.reset();
		phone.setText("");
		phone.getOnFocusChangeListener().onFocusChange(phone, false);
		assertNull(Screen.toast());
	}

	@Test
	public void userWithoutBaiduAccountBindsOneOnTheCooperationScreen() throws Exception {
		Screen.login("zhangsan", "zs2024");
		final ContactWayActivity activity = openForTrusteeship("2004");
		submit(activity, "13912345678", "先帮我看看账户");
		TestServer.waitUntil(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		final Activity cooperate = Screen.open(next);
		assertTrue(cooperate instanceof CooperateWayActivity);

		EditText account = (EditText) cooperate.findViewById(R.id.et_baidu_account);
		EditText password = (EditText) cooperate.findViewById(R.id.et_baidu_account_password);
		cooperate.findViewById(R.id.fbtn_bound_now).performClick();
		assertEquals("账号不能为空", Screen.toast());
		account.setText("zhangsan_baidu");
		cooperate.findViewById(R.id.fbtn_bound_now).performClick();
		assertEquals("密码不能为空", Screen.toast());

		password.setText("bd123456");
		cooperate.findViewById(R.id.fbtn_bound_now).performClick();
		TestServer.waitUntil(() -> cooperate.isFinishing());
		assertEquals("百度账号已绑定,请您耐心等待", Screen.toast());
		assertEquals("zhangsan_baidu",
				TestServer.get().getState().findUserByLogin("zhangsan").getString("baiduUserName"));
	}
}

/*
 * Robolectric tests of OrderActivity_, whose first fragment lists all orders. OrderUser logs in a
 * user with chosen server orders, open waits for the first page, and row binds a fresh view for
 * one order so its texts and buttons can be checked and clicked. pull drives the pull-to-refresh
 * list with touch events, which is how paging and reloading are triggered. Ui reads and clicks the
 * latest alert.
 */
package com.lanvonia.appclient.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.util.PreferenceHelper;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order list (OrderActivity with its tabs of OrderListFragment) against the server stand-in:
 * pages, pulling to refresh and to load more, and each row's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/**
	 * Set by open; each test opens its own activity.
	 */
	private OrderActivity_ activity;
	private PullToRefreshListView list;

	private void open() throws Exception {
		activity = Robolectric.buildActivity(OrderActivity_.class, new Intent()).setup().get();
		list = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_listview);
		// Waits for the first load to end with at least one row, so a user with no orders would
		// time out here.
		TestServer.waitUntil(() -> !list.isRefreshing() && fragment().adapter.getCount() > 0);
	}

	private OrderListFragment fragment() {
		// Index 0 is the first tab's fragment, the list of all orders.
		return (OrderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
	}

	/** Scrolls to the top (or the end), then draws a finger down (or up) across the list. */
	private void pull(boolean down) throws Exception {
		ListView rows = list.getRefreshableView();
		// Selecting row 0 puts the list at its top, and count - 2 puts it near its end, the edge
		// each pull starts from.
		rows.setSelection(down ? 0 : rows.getCount() - 2);
		// Measuring and laying out again at the current size makes the new selection take effect
		// before the touches.
		rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
		rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
		long t = SystemClock.uptimeMillis();
		float x = 100;
		// A pull down starts 20 px from the top and moves 15 steps of 40 px, 600 px in all; a pull
		// up starts 20 px above the bottom and moves 600 px up.
		float y = down ? 20 : list.getHeight() - 20;
		float step = down ? 40 : -40;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 15; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 15 * step, 0));
		// The gesture must have started a refresh, or the wait below would pass at once without
		// any load.
		assertTrue(list.isRefreshing());
		TestServer.waitUntil(() -> !list.isRefreshing());
	}

	private String names() {
		// Product names, each followed by a bar, so two rows give "A|B|".
		StringBuilder names = new StringBuilder();
		ListAdapter adapter = fragment().adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list.getRefreshableView());
			names.append(((TextView) row.findViewById(R.id.tv_product_name)).getText()).append('|');
		}
		return names.toString();
	}

	/** The row of an order as the list binds it. */
	private View row(String orderId) {
		for (int i = 0; i < fragment().adapter.getCount(); i++) {
			// Matches on orderId, which can differ from the order number shown, as 3003 differs
			// from SO20240003.
			if (orderId.equals(fragment().adapter.getItem(i).getOrderId())) {
				// Binds a new view on each call, so a view taken earlier keeps the state it was
				// bound with.
				return fragment().adapter.getView(i, null, list.getRefreshableView());
			}
		}
		throw new AssertionError("no row for " + orderId);
	}

	@Test
	public void confirmingServiceOrReceiptAcceptsTheStepOnTheServerAndOpensEvaluation() throws Exception {
		// The returned user gives access to the server payments of orders SO20240001 and 3007.
		OrderUser user = OrderUser.loginWithOrders("SO20240001", "3007");
		open();
		View serving = row("SO20240001");
		assertEquals("待验收服务效果", Ui.text(serving, R.id.tv_order_status_value));
		assertEquals("本次支付：", Ui.text(serving, R.id.tv_charge));
		assertEquals(View.VISIBLE, serving.findViewById(R.id.ll_two_button).getVisibility());
		serving.findViewById(R.id.tv_check_button).performClick();
		// The check button asks for confirmation first; 确定 sends it.
		assertEquals("确认验收服务，平台会按照合同规定将相应金额打款给服务商", Ui.alertMessage());
		Ui.clickAlertButton("确定");
		// Peeking leaves the intent queued, so the evaluation intent can still be taken below.
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Accepting moves payment 50013 to payState 2 on the server.
		assertEquals(2, user.payment("SO20240001", 50013).getIntValue("payState"));
		Intent evaluate = shadowOf(activity).getNextStartedActivity();
		assertEquals(EvaluateActivity_.class.getName(), evaluate.getComponent().getClassName());
		assertEquals("50013", evaluate.getStringExtra("orderPayId"));
		assertEquals("2", evaluate.getStringExtra("type"));

		// Order 3007 takes the same path with payment 50074, and its evaluation intent carries the
		// orderId.
		row("3007").findViewById(R.id.tv_check_button).performClick();
		Ui.clickAlertButton("确定");
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(2, user.payment("3007", 50074).getIntValue("payState"));
		assertEquals("3007", shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));
	}

	@Test
	public void rowButtonsOpenPaymentEvaluationComplaintAndTheDialer() throws Exception {
		OrderUser.loginWithOrders("SO20240001", "3003", "3004", "3008");
		open();
		View unpaid = row("3003");
		assertEquals("待支付全款", Ui.text(unpaid, R.id.tv_order_status_value));
		assertEquals("马上支付", Ui.text(unpaid, R.id.fb_confirm_contract));
		unpaid.findViewById(R.id.fb_confirm_contract).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaymentOrderActivity_.class.getName(), pay.getComponent().getClassName());
		// The payment intent carries the order number, not the orderId used to find the row,
		// together with the full charge of 12000.
		assertEquals("SO20240003", pay.getStringExtra("orderNo"));
		assertEquals(12000.0, pay.getDoubleExtra("charge", 0), 0.001);

		View done = row("3004");
		assertEquals("待评价", Ui.text(done, R.id.tv_order_status_value));
		assertEquals("马上评价", Ui.text(done, R.id.tv_view_button));
		done.findViewById(R.id.tv_view_button).performClick();
		Intent evaluate = shadowOf(activity).getNextStartedActivity();
		assertEquals(EvaluateActivity_.class.getName(), evaluate.getComponent().getClassName());
		assertEquals("总结评价", evaluate.getStringExtra("desc"));

		View serving = row("SO20240001");
		serving.findViewById(R.id.tv_complaint_button).performClick();
		Intent complain = shadowOf(activity).getNextStartedActivity();
		assertEquals(ComplaintActivity_.class.getName(), complain.getComponent().getClassName());
		// The complaint screen and the dialer use the order's provider: id 2001 and its phone.
		assertEquals("2001", complain.getStringExtra("spId"));

		serving.findViewById(R.id.iv_provider_phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-880001", dial.getData().toString());

		View placed = row("3008");
		assertEquals("您已下单", Ui.text(placed, R.id.tv_order_status_value));
		// An order that is only placed has no provider phone shown, and its contact button dials a
		// fixed number.
		assertEquals(View.GONE, placed.findViewById(R.id.iv_provider_phone).getVisibility());
		placed.findViewById(R.id.rl_contact_button).performClick();
		assertEquals("tel:4000-000-000", shadowOf(activity).getNextStartedActivity().getData().toString());
	}

	@Test
	public void aRefusedConfirmationOffersRetryAndAFailedOrEmptyListShowsItsPrompt() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("SO20240001");
		open();
		View serving = row("SO20240001");
		// Setting payState 2 before the click leaves the server refusing the step that the earlier
		// test saw it accept.
		user.payment("SO20240001", 50013).put("payState", 2);
		serving.findViewById(R.id.tv_check_button).performClick();
		Ui.clickAlertButton("确定");
		TestServer.waitUntil(() -> "确认验收失败！".equals(Ui.alertMessage()));
		// Retry sends the request again and gets the same refusal; no evaluation screen is
		// started.
		Ui.clickAlertButton("重试");
		TestServer.waitUntil(() -> "确认验收失败！".equals(Ui.alertMessage()));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// An unknown token makes the reload fail, leaving the all tab with no rows and showing its
		// prompt.
		PreferenceHelper.getInstance().putString("token", "expired");
		pull(true);
		assertEquals(0, fragment().adapter.getCount());
		View allPrompt = fragment().getView().findViewById(R.id.tv_prompt_info);
		assertTrue(allPrompt.isShown());
		assertEquals("您还没有下单，快去索要方案吧~", ((TextView) allPrompt).getText().toString());

		((TabLayout) activity.findViewById(R.id.order_tablayout)).getTabAt(1).select();
		// Idling after selecting tab 1 attaches that tab's fragment at index 1 of the manager.
		shadowOf(Looper.getMainLooper()).idle();
		final OrderListFragment communicating = (OrderListFragment) activity.getSupportFragmentManager()
				.getFragments().get(1);
		TestServer.waitUntil(() -> communicating.noDataLayout.isShown());
		assertEquals("暂无此类别订单", communicating.promptText.getText().toString());
		// The all tab's prompt is no longer shown once the other tab is on screen.
		assertTrue(!allPrompt.isShown());
	}

	@Test
	public void listPagesByTenPullUpLoadsMoreAndPullDownReloads() throws Exception {
		OrderUser user = OrderUser.loginWithOrders();
		// Twelve copies of order 3008 make twelve orders, two more than a page of ten.
		for (int i = 0; i < 12; i++) {
			user.addCopy("3008");
		}
		open();
		assertEquals(10, fragment().adapter.getCount());
		// a next page that fails is asked for again on the next pull
		String token = PreferenceHelper.getInstance().getString("token", null);
		PreferenceHelper.getInstance().putString("token", "expired");
		// With the token expired the page-two request fails and the count stays 10; with it
		// restored, the same page gives the last two rows, making 12.
		pull(false);
		assertEquals(10, fragment().adapter.getCount());
		PreferenceHelper.getInstance().putString("token", token);
		pull(false);
		assertEquals(12, fragment().adapter.getCount());
		// A thirteenth order, then a pull down: the reload replaces the rows with the first page,
		// so the count drops back to ten instead of growing.
		user.addCopy("3003");
		pull(true);
		assertEquals(10, fragment().adapter.getCount());
		assertTrue(names().startsWith("品牌全网推广|服务项目待确认|"));
	}
}

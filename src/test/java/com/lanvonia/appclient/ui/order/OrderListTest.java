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

	private OrderActivity_ activity;
	private PullToRefreshListView list;

	private void open() throws Exception {
		activity = Robolectric.buildActivity(OrderActivity_.class, new Intent()).setup().get();
		list = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_listview);
		TestServer.waitUntil(() -> !list.isRefreshing() && fragment().adapter.getCount() > 0);
	}

	private OrderListFragment fragment() {
		return (OrderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
	}

	/** Scrolls to the top (or the end), then draws a finger down (or up) across the list. */
	private void pull(boolean down) throws Exception {
		ListView rows = list.getRefreshableView();
		rows.setSelection(down ? 0 : rows.getCount() - 2);
		rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
		rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
		long t = SystemClock.uptimeMillis();
		float x = 100;
		float y = down ? 20 : list.getHeight() - 20;
		float step = down ? 40 : -40;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 15; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 15 * step, 0));
		assertTrue(list.isRefreshing());
		TestServer.waitUntil(() -> !list.isRefreshing());
	}

	private String names() {
		StringBuilder names = new StringBuilder();
		ListAdapter adapter = fragment().adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list.getRefreshableView());
			names.append(((TextView) row.findViewById(R.id.tv_product_name)).getText()).append('|');
		}
		return names.toString();
	}

	@Test
	public void listPagesByTenPullUpLoadsMoreAndPullDownReloads() throws Exception {
		OrderUser user = OrderUser.loginWithOrders();
		for (int i = 0; i < 12; i++) {
			user.addCopy("3008");
		}
		open();
		assertEquals(10, fragment().adapter.getCount());
		pull(false);
		assertEquals(12, fragment().adapter.getCount());
		System.out.println(names());
		user.addCopy("3003");
		pull(true);
		assertEquals(10, fragment().adapter.getCount());
		System.out.println(names());
	}
}

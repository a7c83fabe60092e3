/*
 * Checks paging of a product's evaluations. The test seeds twelve evaluations for product 103 into
 * the server's state, opens the evaluation screen and drives its SwipeMenuListView with scrolls
 * and synthetic touches. evaluate writes the server state directly, so it must run before the
 * screen fetches. pull feeds one down, move and up gesture straight to the list.
 */
package com.lanvonia.appclient.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.widget.swipemenulistview.SwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * All evaluations of a product, ten at a time: product 103 gets twelve evaluations in the
 * stand-in, the screen shows the newest ten, a pull up adds the other two and a pull down starts
 * again from the newest, which by then has a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductEvaluateTest {

	@Before
	public void startServer() {
		TestServer.get();
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
	}

	/**
	 * Appends one record to the server's spEvaluations list; the day string becomes the tail of
	 * evaluateTime, so a larger day comes out as newer.
	 */
	private static void evaluate(String day, String evaluator, String content) {
		JSONObject item = new JSONObject();
		item.put("productId", 103);
		item.put("prodName", "品牌全网推广");
		item.put("evaluateLevel", "2");
		item.put("evaluateTime", "2024-07-" + day);
		item.put("evaluator", evaluator);
		item.put("evaluateContent", content);
		TestServer.get().getState().add("spEvaluations", item);
	}

	private static void pull(SwipeMenuListView list, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		// All three events share one timestamp and x, so only the y travel from fromY to toY
		// matters; ACTION_UP ends the gesture so the list acts on it.
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, toY, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void tenAtATimeWithPullUpAndPullDown() throws Exception {
		// Days 10 to 21 give twelve evaluations; newest first, page one holds 21 down to 12 and
		// page two holds 11 and 10.
		for (int i = 10; i < 22; i++) {
			evaluate(String.valueOf(i), "评价人" + i, "第" + i + "条评价");
		}
		Bundle extras = new Bundle();
		// as EvaluateClickListener puts it
		extras.putInt("prodId", 103);
		final ProductEvaluateActivity activity = Screen.open(ProductEvaluateActivity.class, extras);
		Screen.waitFor(activity, "用户评价：第21条评价");
		// The evaluator is shown masked; for the newest one, 评价人21, the screen is expected to read
		// 评***1.
		assertTrue(Screen.texts(activity).contains("评***1"));
		assertEquals(10, activity.evaluateAdapter.getCount());
		assertEquals("第12条评价", activity.evaluateAdapter.getItem(9).getEvaluateContent());

		// the list's end reached: the next ten (two left)
		final SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.slv_evaluate);
		// Scrolling a full height and then reporting an idle scroll state makes the list see its
		// end and ask for the next page.
		list.scrollListBy(list.getHeight());
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestServer.waitUntil(() -> activity.evaluateAdapter.getCount() == 12);
		assertEquals("第10条评价", activity.evaluateAdapter.getItem(11).getEvaluateContent());

		evaluate("30", "新评价人", "刚刚写的评价");
		// Scrolls far beyond the top so the first row shows; the pull from y 0 to 1000 then counts
		// as a pull down.
		list.scrollListBy(-10 * list.getHeight());
		pull(list, 0, 1000);
		Screen.waitFor(activity, "用户评价：刚刚写的评价");
		// A refresh replaces the list with the first page again, so the count drops from 12 back
		// to 10, now headed by the new evaluation.
		assertEquals(10, activity.evaluateAdapter.getCount());
	}
}

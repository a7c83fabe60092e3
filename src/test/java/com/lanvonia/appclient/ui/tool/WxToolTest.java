/*
 * Drives the WeChat tool lists: the tab fragment of `ToolActivity_` (tag "0") and the per-category
 * fragments of `WxToolListActivity_` (tagged by category code). Activities are built with
 * Robolectric, and the tests wait on `TestServer.waitUntil`. `pull` drags a finger across a
 * `PullRefreshLayout` to refresh or to load the next page, and `waitAnimating` moves the main
 * looper's clock forward so the animations that follow a drag can finish. Two tests swap in a
 * failing `/api/tool/list` handler and restore the normal tool endpoints in a finally block.
 */
package com.lanvonia.appclient.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.order.Ui;
import com.lanvonia.appclient.ui.tool.model.ToolInfo;
import com.lanvonia.appclient.ui.views.DropDownMenu;

import com.lanvonia.stubserver.ApiError;
import com.lanvonia.stubserver.ApiRequest;
import com.lanvonia.stubserver.ApiState;
import com.lanvonia.stubserver.Endpoint;
import com.lanvonia.stubserver.ToolEndpoints;
import com.nineoldandroids.animation.ValueAnimator;
import com.wj.refresh.PullRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * The WeChat tools: the list of ToolActivity's WeChat tab with its page cards, sort popup and
 * paging, and WxToolListActivity with one tab per category.
 */
@RunWith(RobolectricTestRunner.class)
public class WxToolTest {

	/**
	 * Skips adapter items that are not `ToolInfo`; returns null when there is none.
	 */
	private static String firstTool(WxToolFragment fragment) {
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			if (fragment.adapter.getItem(i) instanceof ToolInfo) {
				return ((ToolInfo) fragment.adapter.getItem(i)).getName();
			}
		}
		return null;
	}

	/**
	 * Counts only `ToolInfo` items, so checks such as 10, 12 or 20 ignore the other kinds of row.
	 */
	private static int toolCount(WxToolFragment fragment) {
		int count = 0;
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			if (fragment.adapter.getItem(i) instanceof ToolInfo) {
				count++;
			}
		}
		return count;
	}

	@Before
	public void startServer() throws Exception {
		// Makes sure the server is up before any screen sends a request.
		TestServer.get();
		// nineoldandroids keeps its animation handler per thread for the whole run, bound to the
		// main looper of the test that first animated: each test starts it afresh, so the pull
		// layouts' animations run on this test's looper.
		ValueAnimator.clearAllAnimations();
		// The handler is a private static field read by reflection; if it were renamed,
		// `getDeclaredField` would throw `NoSuchFieldException` and every test would fail in
		// setup.
		Field handler = ValueAnimator.class.getDeclaredField("sAnimationHandler");
		handler.setAccessible(true);
		((ThreadLocal<?>) handler.get(null)).remove();
	}

	/** The sort popup's window (DropDownMenu keeps it to itself). */
	private static PopupWindow popup(WxToolFragment fragment) throws Exception {
		// `popupWindow` is a private field of the fragment's `filterPopup`, read by reflection.
		Field window = DropDownMenu.class.getDeclaredField("popupWindow");
		window.setAccessible(true);
		return (PopupWindow) window.get(fragment.filterPopup);
	}

	@Test
	public void toolsAreListedByScoreAndTheSortPopupReordersThem() throws Exception {
		// `setup()` takes the activity through create, start and resume; the idle call then runs
		// queued main-thread tasks such as fragment transactions.
		ToolActivity_ activity = Robolectric.buildActivity(ToolActivity_.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.wxButton.isChecked());
		final WxToolFragment fragment = (WxToolFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
		// Waits for the first page (10 tools) and for the page-card items to arrive.
		TestServer.waitUntil(() -> toolCount(fragment) == 10 && fragment.showTypeItems != null);
		assertEquals("粉丝快速增长包", firstTool(fragment));
		assertEquals(1, fragment.showTypeItems.size());
		ListView rows = fragment.listView.getWrappedList();
		View header = null;
		// Scans the laid-out rows for a sticky header that is a TextView, and the last match wins;
		// if none is found, `header` stays null and the text assertion below throws
		// `NullPointerException`.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View child = rows.getChildAt(i);
			if (child instanceof WrapperView && ((WrapperView) child).hasHeader()
					&& ((WrapperView) child).getHeader() instanceof TextView) {
				header = ((WrapperView) child).getHeader();
			}
		}
		assertEquals("综合排序", ((TextView) header).getText().toString());
		header.performClick();
		View menu = popup(fragment).getContentView();
		assertTrue(popup(fragment).isShowing());
		ListView sorts = (ListView) menu.findViewById(R.id.pop_listView);
		// Index 2 picks the third sort entry; the list reloads in that order and `sortMode`
		// becomes "2".
		shadowOf(sorts).performItemClick(2);
		TestServer.waitUntil(() -> "微信群活码".equals(firstTool(fragment)));
		assertTrue(!popup(fragment).isShowing());
		assertEquals("2", fragment.sortMode);

		// A pull up asks for the next page: 10 + 2 = 12 tools. A second pull finds no further page
		// and shows a toast instead.
		pull(fragment.refreshLayout, false);
		waitAnimating(() -> toolCount(fragment) == 12);
		assertEquals("公众号代运营", ((ToolInfo) fragment.adapter.getItem(fragment.adapter.getCount() - 1)).getName());
		pull(fragment.refreshLayout, false);
		waitAnimating(() -> "没有更多了".equals(Ui.toast()));

		// Header views plus the page-card rows give the position of the first tool row.
		shadowOf(rows).performItemClick(rows.getHeaderViewsCount() + fragment.showTypeItems.size());
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ToolDetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals(107, detail.getIntExtra("toolId", 0));
	}

	@Test
	public void aNextPageThatFailsIsAskedForAgain() throws Exception {
		// twelve tools of the fans category
		ApiState state = TestServer.get().getState();
		// Ten clones with toolIds 900 to 909 raise the fans category to twelve tools, so it has a
		// second page.
		JSONObject fansTool = state.listWhere("tools", "subCategoryCode", "fans").get(0);
		for (int i = 0; i < 10; i++) {
			JSONObject copy = (JSONObject) fansTool.clone();
			copy.put("toolId", 900 + i);
			state.add("tools", copy);
		}
		ToolActivity_ activity = Robolectric.buildActivity(ToolActivity_.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		final WxToolFragment tools = (WxToolFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
		TestServer.waitUntil(() -> toolCount(tools) == 10);
		final WxToolListActivity_ category = Robolectric.buildActivity(WxToolListActivity_.class,
				new Intent().putExtra("categoryCode", "fans")).setup().get();
		TestServer.waitUntil(() -> category.getSupportFragmentManager().findFragmentByTag("fans") != null);
		final WxToolListFragment fans = (WxToolListFragment) category.getSupportFragmentManager().findFragmentByTag("fans");
		TestServer.waitUntil(() -> fans.adapter.getCount() == 10);

		// From here every tool-list request fails with this message, so both next-page loads show
		// it as a toast.
		TestServer.get().on("/api/tool/list", request -> {
			throw ApiError.failed("服务繁忙");
		});
		try {
			pull(tools.refreshLayout, false);
			waitAnimating(() -> "服务繁忙".equals(Ui.toast()));
			// The reset makes the second wait see a new toast rather than the first one.
			ShadowToast.reset();
			pull(fans.refreshLayout, false);
			waitAnimating(() -> "服务繁忙".equals(Ui.toast()));
		} finally {
			// Restores the normal tool endpoints even if a wait above timed out, so later steps
			// get real pages.
			ToolEndpoints.register(TestServer.get());
		}
		// The counts grow by a full page (10 to 20) and to 12, so the failed page was requested
		// again rather than skipped.
		pull(tools.refreshLayout, false);
		waitAnimating(() -> toolCount(tools) == 20);
		pull(fans.refreshLayout, false);
		waitAnimating(() -> fans.adapter.getCount() == 12);
	}

	/** Draws a finger down (to refresh) or up (for the next page) across a PullRefreshLayout. */
	static void pull(PullRefreshLayout layout, boolean down) throws Exception {
		// lets the layout's earlier header or footer animation end first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A `StickyListHeadersListView` is unwrapped to its inner ListView, and a plain ListView
		// is taken as it is; with neither present, `rows` stays null and `setSelection` throws.
		ListView rows = null;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof StickyListHeadersListView) {
				rows = ((StickyListHeadersListView) child).getWrappedList();
			} else if (child instanceof ListView) {
				rows = (ListView) child;
			}
		}
		// Puts the list at the edge the drag starts from: the first row for a refresh, the last
		// row for the next page.
		rows.setSelection(down ? 0 : rows.getCount() - 1);
		// The sticky wrapper, if there is one, is measured and laid out again at its current size
		// so the new selection is placed before the touches arrive.
		View scrolled = (View) rows.getParent() instanceof StickyListHeadersListView ? (View) rows.getParent() : rows;
		scrolled.measure(View.MeasureSpec.makeMeasureSpec(scrolled.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(scrolled.getHeight(), View.MeasureSpec.EXACTLY));
		scrolled.layout(scrolled.getLeft(), scrolled.getTop(), scrolled.getRight(), scrolled.getBottom());
		long t = SystemClock.uptimeMillis();
		float x = 100;
		// The drag starts 20 px inside the top or bottom edge and makes ten moves of 40 px, 10 ms
		// apart; for example, with a height of 800 an upward pull goes from 780 to 380.
		float y = down ? 20 : layout.getHeight() - 20;
		float step = down ? 40 : -40;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
	}

	/**
	 * Waits for the app while letting the clock run, so the refresh layout's animations (whose
	 * end starts a refresh) go on meanwhile.
	 */
	static void waitAnimating(Callable<Boolean> condition) throws Exception {
		// Real-time deadline of 10 s; each round advances the looper clock by 50 ms and sleeps 10
		// ms so server replies on other threads can arrive.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	@Test
	public void theCategoryListShowsOneTabPerCategoryWithItsTools() throws Exception {
		final WxToolListActivity_ activity = Robolectric.buildActivity(WxToolListActivity_.class,
				new Intent().putExtra("categoryCode", "activity")).setup().get();
		// Waits for all four category tabs and for the fragment of the category passed in.
		TestServer.waitUntil(() -> activity.tabLayout.getTabCount() == 4
				&& activity.getSupportFragmentManager().findFragmentByTag("activity") != null);
		assertEquals(1, activity.tabLayout.getSelectedTabPosition());
		assertEquals("营销活动", activity.tabLayout.getTabAt(1).getText().toString());
		final WxToolListFragment events = (WxToolListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("activity");
		TestServer.waitUntil(() -> events.adapter.getCount() == 4);
		// A null convertView builds a fresh row so its texts can be read.
		View first = events.adapter.getView(0, null, events.listView);
		assertEquals("裂变海报生成", Ui.text(first, R.id.tv_title));
		assertEquals("月销量：421笔", Ui.text(first, R.id.tv_sales));
		shadowOf(events.listView).performItemClick(0);
		assertEquals(106, shadowOf(activity).getNextStartedActivity().getIntExtra("toolId", 0));

		// Selecting the first tab shows the fans fragment; idling runs the transaction before its
		// views are checked.
		activity.tabLayout.getTabAt(0).select();
		shadowOf(Looper.getMainLooper()).idle();
		final WxToolListFragment fans = (WxToolListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("fans");
		TestServer.waitUntil(() -> fans.adapter.getCount() == 2);
		assertTrue(fans.listView.isShown() && !events.listView.isShown());
		assertEquals("粉丝快速增长包", fans.adapter.getItem(0).getName());
	}

	@Test
	public void aFailedLoadSaysSoAndAPullLoadsAgain() throws Exception {
		// The failing handler is installed before the activity exists, so its very first load
		// fails.
		TestServer.get().on("/api/tool/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				throw ApiError.failed("服务繁忙");
			}
		});
		final WxToolListFragment list;
		try {
			// No category extra is given, and the test waits for the fans fragment to appear.
			final WxToolListActivity_ activity = Robolectric.buildActivity(WxToolListActivity_.class, new Intent())
					.setup().get();
			TestServer.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fans") != null);
			list = (WxToolListFragment) activity.getSupportFragmentManager().findFragmentByTag("fans");
			TestServer.waitUntil(() -> list.noDataLayout.isShown());
			assertEquals("微信工具加载失败，下拉重试哦", list.promptInfo.getText().toString());
			assertEquals("服务繁忙", Ui.toast());
		} finally {
			ToolEndpoints.register(TestServer.get());
		}
		// A pull down refreshes: the two fans tools load and the empty-state layout is hidden.
		pull(list.refreshLayout, true);
		waitAnimating(() -> list.adapter.getCount() == 2);
		assertTrue(!list.noDataLayout.isShown());
	}
}

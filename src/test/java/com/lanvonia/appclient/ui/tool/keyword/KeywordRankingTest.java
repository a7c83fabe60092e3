/*
 * Checks the keyword ranking screen's table by reading the cells TableFixHeaders lays out. cells()
 * lays the table out again at its size, orders the children by position and returns their text1
 * strings, so indexes 0 to 4 are the header row and each later group of five is one data row.
 * cell() finds a view by its exact text so it can be tapped. The sort test copies a fixed
 * account's reports to the logged-in user's account before opening the screen. The other test
 * checks the prompts for a logged-in user without a bound account and for a logged-out one.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity_;
import com.lanvonia.appclient.ui.login.LoginActivity_;
import com.lanvonia.appclient.ui.order.OrderUser;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.stubserver.ApiState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Yesterday's keyword reports of the user's Baidu account in the TableFixHeaders table: a fixed
 * keyword column, a header row that sorts, and the prompts without an account or data.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordRankingTest {

	/** The texts of the table's cells on screen, top to bottom then left to right. */
	private static List<String> cells(ViewGroup table) {
		// Measuring with EXACTLY at the current size and laying out at the current bounds runs
		// onLayout again, so the cells reflect the latest sort without waiting for a frame.
		table.measure(View.MeasureSpec.makeMeasureSpec(table.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(table.getHeight(), View.MeasureSpec.EXACTLY));
		table.layout(table.getLeft(), table.getTop(), table.getRight(), table.getBottom());
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < table.getChildCount(); i++) {
			views.add(table.getChildAt(i));
		}
		// Children are added body first and header last, so they are sorted by top and then by
		// left. For example, the corner and the header cells share top 0, and the corner at left 0
		// comes first.
		views.sort((a, b) -> a.getTop() != b.getTop() ? a.getTop() - b.getTop() : a.getLeft() - b.getLeft());
		List<String> texts = new ArrayList<String>();
		for (View view : views) {
			// A cell without a TextView with id text1 makes this throw.
			texts.add(((TextView) view.findViewById(android.R.id.text1)).getText().toString());
		}
		return texts;
	}

	private static View cell(ViewGroup table, String text) {
		for (int i = 0; i < table.getChildCount(); i++) {
			View view = table.getChildAt(i);
			if (text.equals(((TextView) view.findViewById(android.R.id.text1)).getText().toString())) {
				return view;
			}
		}
		// The failure message lists every cell text, showing what was on screen.
		throw new AssertionError("no cell " + text + " in " + cells(table));
	}

	@Test
	public void reportsAreSortedByConsumeAndAHeaderTapSortsByItsColumn() throws Exception {
		OrderUser user = OrderUser.loginWithBaiduAccount();
		ApiState state = TestServer.get().getState();
		String account = state.findUser("userId", user.userId).getString("baiduUserName");
		// Each demo_baidu report is copied through a JSON round trip so the stored record is not
		// touched. The copy gets the user's account as owner, a reportId of account/keyword, and
		// no id.
		for (JSONObject report : state.listWhere("keywordReports", "baiduUserName", "demo_baidu")) {
			JSONObject copy = JSON.parseObject(report.toJSONString());
			copy.remove("id");
			copy.put("baiduUserName", account);
			copy.put("reportId", account + "/" + copy.getString("keyword"));
			state.add("keywordReports", copy);
		}
		final KeywordRankingActivity_ activity = Robolectric.buildActivity(KeywordRankingActivity_.class,
				new Intent()).setup().get();
		// The table is read only after rankingList is set.
		TestServer.waitUntil(() -> activity.rankingList != null);
		ViewGroup table = activity.table;
		List<String> shown = cells(table);
		// The default sort is by consumption, descending, marked with an arrow on that header. The
		// first row's five values follow the header's column order.
		assertEquals(Arrays.asList("关键词", "消费 ↓", "平均排名", "展现", "点击"), shown.subList(0, 5));
		assertEquals(Arrays.asList("北京网站建设", "356.2", "2.3", "5210", "142"), shown.subList(5, 10));
		assertEquals("昨日消费排行(点击标题排序)", activity.titleText.getText().toString());

		cell(table, "点击").performClick();
		shown = cells(table);
		// Tapping another header moves the arrow there and sorts descending. Indexes 5, 10 and 15
		// are the first cells of rows one to three.
		assertEquals("点击 ↓", shown.get(4));
		assertEquals(Arrays.asList("北京网站建设", "网站制作", "网站建设公司"),
				Arrays.asList(shown.get(5), shown.get(10), shown.get(15)));
		assertEquals("昨日点击排行(点击标题排序)", activity.titleText.getText().toString());
		cell(table, "点击 ↓").performClick();
		shown = cells(table);
		// Tapping the sorted header again flips it to ascending. Index 9 is the first row's last
		// column, its clicks, here 11.
		assertEquals("点击 ↑", shown.get(4));
		assertEquals(Arrays.asList("手机网站制作", "11"), Arrays.asList(shown.get(5), shown.get(9)));

		cell(table, "关键词").performClick();
		// The keyword header does not sort: the clicks arrow stays.
		assertEquals("点击 ↑", cells(table).get(4));
	}

	@Test
	public void withoutABaiduAccountTheBindPromptAndTheNoDataPromptShow() throws Exception {
		OrderUser.loginWithOrders();
		final KeywordRankingActivity_ bound = Robolectric.buildActivity(KeywordRankingActivity_.class,
				new Intent()).setup().get();
		// The bind prompt is checked at once; the no-data layout is awaited because it only
		// follows the load.
		assertTrue(bound.bindPromptLayout.isShown());
		assertEquals("立即绑定", bound.bindButton.getText().toString());
		TestServer.waitUntil(() -> bound.noDataLayout.isShown());
		assertEquals("您账户内的关键词昨日没有消费", bound.promptInfo.getText().toString());
		bound.bindButton.performClick();
		assertEquals(BoundBaiduAccountActivity_.class.getName(),
				shadowOf(bound).getNextStartedActivity().getComponent().getClassName());

		// With islogin false, the next screen treats the user as logged out, which changes the
		// button's label and the screen it opens.
		PreferenceHelper.getInstance().putBoolean("islogin", false);
		KeywordRankingActivity_ guest = Robolectric.buildActivity(KeywordRankingActivity_.class, new Intent())
				.setup().get();
		assertEquals("登录并绑定", guest.bindButton.getText().toString());
		guest.bindButton.performClick();
		Intent login = shadowOf(guest).getNextStartedActivity();
		assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
		// getIntExtra defaults to 0, so a missing loginRequestType fails against 2.
		assertEquals(2, login.getIntExtra("loginRequestType", 0));
	}
}

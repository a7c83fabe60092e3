/*
 * Opens MainActivity_ on tab position 1 and returns the visible ToolFragment, then checks both
 * halves of that fragment. One is the four-row tool list, whose fourth row launches
 * KeywordRankingActivity_. The other is the second indicator page, with its demand box, live
 * counter and submit button. The first test logs in an OrderUser and reads the server's demands
 * for that user's id to prove the submitted text was stored. The second checks the refusal of
 * empty input and the 500-character cap.
 */
package com.lanvonia.appclient.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.MainActivity_;
import com.lanvonia.appclient.ui.order.OrderUser;
import com.lanvonia.appclient.ui.order.Ui;
import com.lanvonia.appclient.ui.tool.keyword.KeywordRankingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The tools tab of the main screen (main_tab_position 1): the Baidu tool list, and the WeChat
 * panel whose demand goes to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolTabTest {

	private ToolFragment open() {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class,
				new Intent().putExtra("main_tab_position", 1)).setup().get();
		// Idling the main looper lets the pending fragment transactions run; before that, no tool
		// fragment is added or visible.
		shadowOf(Looper.getMainLooper()).idle();
		// Fragments of other tabs can be added but hidden, so only a visible ToolFragment counts;
		// none at all fails the test.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ToolFragment && fragment.isVisible()) {
				return (ToolFragment) fragment;
			}
		}
		throw new AssertionError("no tools tab shown");
	}

	@Test
	public void theBaiduListOpensKeywordRankingAndTheWeChatPanelSendsADemand() throws Exception {
		OrderUser user = OrderUser.loginWithOrders();
		final ToolFragment tools = open();
		ListView list = tools.toolList;
		assertTrue(list.isShown() && !tools.wxContent.isShown());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("账户体检", Ui.text(list.getAdapter().getView(1, null, list), R.id.tv_title));
		assertEquals("查看账户全部关键词的投放情况", Ui.text(list.getAdapter().getView(3, null, list), R.id.tv_info));
		// Under Robolectric the click does not really start the screen; the shadow records the
		// intent, which getNextStartedActivity reads back.
		shadowOf(list).performItemClick(3);
		assertEquals(KeywordRankingActivity_.class.getName(),
				shadowOf(tools.getActivity()).getNextStartedActivity().getComponent().getClassName());

		((ViewPager) tools.indicator.getChildAt(0)).setCurrentItem(1);
		assertTrue(tools.wxContent.isShown() && !list.isShown());
		assertEquals("0/500", tools.wordCountView.getText().toString());
		tools.demandInput.setText("公众号涨粉 100");
		assertEquals("7/500", tools.wordCountView.getText().toString());
		tools.submitButton.performClick();
		TestServer.waitUntil(() -> "提交成功！".equals(Ui.toast()));
		// A successful submit clears the input, so the box is empty by the time the toast shows.
		assertEquals("", tools.demandInput.getText().toString());
		// The server state is filtered by this user's id, so a size of one proves exactly one
		// demand was stored for this login.
		List<JSONObject> demands = TestServer.get().getState().listWhere("demands", "userId", user.userId);
		assertEquals(1, demands.size());
		assertEquals("公众号涨粉 100", demands.get(0).getString("content"));
	}

	@Test
	public void anEmptyDemandIsRefusedAndALongOneIsCutAt500() throws Exception {
		OrderUser.loginWithOrders();
		ToolFragment tools = open();
		((ViewPager) tools.indicator.getChildAt(0)).setCurrentItem(1);
		// With nothing typed, the submit is refused at once with a toast, so no wait is needed
		// before reading it.
		tools.submitButton.performClick();
		assertEquals("内容不能为空", Ui.toast());
		StringBuilder text = new StringBuilder();
		// 510 characters, ten over the cap, show that the extra is cut off rather than the whole
		// paste being refused.
		for (int i = 0; i < 510; i++) {
			text.append('需');
		}
		// pasted at the cursor
		tools.demandInput.getText().insert(tools.demandInput.getSelectionStart(), text);
		assertEquals(500, tools.demandInput.getText().length());
		assertEquals("500/500", tools.wordCountView.getText().toString());
	}
}

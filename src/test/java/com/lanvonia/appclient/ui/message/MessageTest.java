/*
 * Drives the messages tab of MainActivity_ through Robolectric against TestServer. Each test seeds
 * a user and unread messages into the server state, logs in, and opens the main screen on a given
 * tab. It then waits for the adapter to fill and reads row texts, or clicks views inside rows that
 * the adapter builds. Started screens are checked as intents from nextStarted rather than run.
 * Loading is asynchronous, so every check on server data or list contents polls through
 * TestServer.waitUntil. setUp calls reset before each test and tearDown calls finish after it.
 */
package com.lanvonia.appclient.ui.message;

import static com.lanvonia.appclient.ui.ScreenDriver.addUser;
import static com.lanvonia.appclient.ui.ScreenDriver.closeAll;
import static com.lanvonia.appclient.ui.ScreenDriver.finish;
import static com.lanvonia.appclient.ui.ScreenDriver.drag;
import static com.lanvonia.appclient.ui.ScreenDriver.login;
import static com.lanvonia.appclient.ui.ScreenDriver.nextStarted;
import static com.lanvonia.appclient.ui.ScreenDriver.open;
import static com.lanvonia.appclient.ui.ScreenDriver.reset;
import static com.lanvonia.appclient.ui.ScreenDriver.rowTexts;
import static com.lanvonia.appclient.ui.ScreenDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.MainActivity_;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity_;
import com.lanvonia.appclient.ui.login.LoginActivity_;
import com.lanvonia.appclient.ui.me.MarketingKnowledgeActivity_;
import com.lanvonia.appclient.ui.message.model.MessageItem;
import com.lanvonia.appclient.ui.message.views.DynamicExaminationScore;
import com.lanvonia.appclient.ui.message.views.DynamicLineView;
import com.lanvonia.appclient.ui.tool.account.AccountActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity_;
import com.lanvonia.appclient.ui.tool.examination.ExaminationSettingActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The messages tab (MessageFragment in MainActivity_, tab 2) against the server stand-in, for a
 * user of its own: the kinds of items with their charts, opening them, pulling the list, the
 * prompts for a visitor and an unbound user; and the new-message marks of the main screen and the
 * me tab, which go once the list has been seen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	@Before
	public void setUp() {
		// Runs before every test, so each test starts from what reset gives rather than from users
		// and messages an earlier test added.
		reset();
	}

	@After
	public void tearDown() {
		// Runs after every test, including failed ones, so screens a test opened do not outlive
		// it.
		finish();
	}

	/**
	 * The System.nanoTime() suffix makes each call's user name unique, so tests that each create a
	 * user never collide. The accountReport figures feed the account row: yesShow 5230 becomes
	 * "展现量：5230" and balance 2400.0 becomes "余   额：2400元" in the first test.
	 */
	private static JSONObject boundUser() {
		JSONObject user = addUser("msg-" + System.nanoTime(), "baidu-msg");
		user.put("accountReport", JSON.parseObject("{\"yesShow\":5230,\"yesCN\":128,\"yesCTR\":0.0245,"
				+ "\"yesCP\":2.79,\"yesConsume\":356.5,\"balance\":2400.0}"));
		return user;
	}

	/** Stores an unread message for the user, the given minutes old. */
	private static void addMessage(JSONObject user, int minutesAgo, String fields) {
		JSONObject message = JSON.parseObject(fields);
		message.put("userId", user.getString("userId"));
		message.put("read", false);
		// minutesAgo * 60000L is computed as a long, so 60 minutes gives now minus 3,600,000 ms.
		// The age sets where the message sits among the others by dataTime.
		message.put("dataTime", System.currentTimeMillis() - minutesAgo * 60000L);
		// The "messages" collection is what the fragment loads, and it is also where the last test
		// looks for the read flags.
		TestServer.get().getState().add("messages", message);
	}

	private static MainActivity_ openMain(int tab) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class);
		// The tab index picks the screen MainActivity_ opens on: 2 is messages here, while 0 and 3
		// are used in the last test.
		intent.putExtra("main_tab_position", tab);
		return open(intent);
	}

	private static MessageFragment openMessages() throws Exception {
		MainActivity_ main = openMain(2);
		// The cast assumes the first fragment the manager lists is the MessageFragment when tab 2
		// opens.
		final MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().getFragments().get(0);
		// Returns only once at least one item has loaded, so callers can read rows immediately.
		TestServer.waitUntil(() -> messages.mAdapter.getCount() > 0);
		return messages;
	}

	private static List<String> rows(MessageFragment messages) {
		return rowTexts(messages.mAdapter, messages.pullRefreshListview.getRefreshableView());
	}

	/** The row of the first item that matches, as the list shows it. */
	private static View row(MessageFragment messages, java.util.function.Predicate<MessageItem> which) {
		// Scans items in adapter order and builds a new row for the first match, passing a null
		// convertView. The returned view is therefore freshly made for that position, not the row
		// currently on screen.
		for (int i = 0; i < messages.mAdapter.getCount(); i++) {
			if (which.test((MessageItem) messages.mAdapter.getItem(i))) {
				return messages.mAdapter.getView(i, null, messages.pullRefreshListview.getRefreshableView());
			}
		}
		// Fails the test with a message when no item matches, instead of returning null to the
		// caller.
		throw new AssertionError("no such item");
	}

	private static Object field(Object view, String name) throws Exception {
		// getDeclaredField looks only at the view's own class, so the named field must be declared
		// there and not in a superclass. setAccessible lets a private field be read.
		Field field = view.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(view);
	}

	@Test
	public void listShowsEachKindOfItemWithItsChartsAndPullingDownBringsNewOnes() throws Exception {
		final JSONObject user = boundUser();
		// 9101 is examined with one problem item, so its row counts the problem and joins
		// redColorStr with itemContent into one text, as asserted below.
		addMessage(user, 60, "{\"msgId\":9101,\"type\":2,\"isTop\":0,\"ctStat\":1,\"hasProblemItem\":1,"
				+ "\"score\":66.6,\"problemItemSize\":1,\"problemItems\":[{\"redColorStr\":\"5个\","
				+ "\"itemContent\":\"关键词出价过低\"}]}");
		// 9102 is examined with no problems and a two-day ctScoreList; it is the trend item
		// checked after the row texts.
		addMessage(user, 120, "{\"msgId\":9102,\"type\":2,\"isTop\":0,\"ctStat\":1,\"hasProblemItem\":0,"
				+ "\"score\":90,\"ctScoreList\":[{\"ctDay\":\"2016-05-05\",\"score\":80},"
				+ "{\"ctDay\":\"2016-05-06\",\"score\":90}]}");
		addMessage(user, 180, "{\"msgId\":9103,\"type\":3,\"isTop\":0,\"serviceInfo\":\"优化师调整了12个关键词出价\"}");
		login(user.getString("userName"), "pw123456");
		final MessageFragment messages = openMessages();

		List<String> rows = rows(messages);
		// The account row's text continues past this fixed prefix, so only the prefix is matched.
		// Passing rows.toString() as the message prints every row if the check fails.
		assertTrue(rows.toString(), rows.stream().anyMatch(text -> text.startsWith("账户实时数据（截止")));
		assertTrue(rows.contains("展现量：5230"));
		assertTrue(rows.contains("余   额：2400元"));
		// This test never adds the pinned notice, knowledge or announcement rows, so they are
		// expected from the state TestServer starts with.
		assertTrue(rows.contains("系统将于本周六凌晨2:00-4:00升级维护，期间数据查询可能延迟。"));
		assertTrue(rows.contains("为您的账户体检出1个问题"));
		assertTrue(rows.contains("5个关键词出价过低"));
		assertTrue(rows.contains("优化师调整了12个关键词出价"));
		assertTrue(rows.contains("搜索推广是什么"));
		assertTrue(rows.contains("平台公告：服务商入驻规则更新"));
		// The login prompt row is absent for a logged-in user; the visitor test checks that it
		// appears.
		assertFalse(rows.contains("登录镖狮"));

		// the trend item draws its score and the history of scores
		View trend = row(messages, item -> item.getMsgId() == 9102);
		assertEquals(View.VISIBLE, trend.findViewById(R.id.tendency_hide_show).getVisibility());
		DynamicExaminationScore score = (DynamicExaminationScore) trend.findViewById(
				R.id.examination_problem_circle_view);
		DynamicLineView line = (DynamicLineView) trend.findViewById(R.id.line_view_tendency);
		// Waits 1200 ms so the score and line views have finished drawing before their private
		// fields are read.
		settle(1200);
		assertEquals(90, field(score, "tempScore"));
		// Only the day of each ctDay becomes a label: "2016-05-05" and "2016-05-06" give "05" and
		// "06".
		assertEquals(Arrays.asList("05", "06"), field(line, "xLabels"));

		// pulling down shows what came since
		addMessage(user, 1, "{\"msgId\":9104,\"type\":4,\"isTop\":0,\"msgInfo\":\"旺季预算已到位\"}");
		// The drag runs from 10 px below the list's top to 10 px above its bottom, a pull-down
		// that reloads the list. The one-minute-old message added just before must then show up.
		settle(1000);
		drag(messages.pullRefreshListview, 10, messages.pullRefreshListview.getHeight() - 10);
		TestServer.waitUntil(() -> rows(messages).contains("旺季预算已到位"));
	}

	@Test
	public void itemsOpenTheirScreensAndAClosedNoticeStaysClosed() throws Exception {
		final JSONObject user = boundUser();
		addMessage(user, 60, "{\"msgId\":9201,\"type\":2,\"isTop\":0,\"ctStat\":1,\"hasProblemItem\":1,"
				+ "\"score\":70,\"problemItemSize\":1,\"problemItems\":[{\"redColorStr\":\"2个\","
				+ "\"itemContent\":\"单元没有创意\"}]}");
		// ctStat 2 with no score gives the not-yet-examined form of the trend row, which is
		// clicked through not_examination_ll below.
		addMessage(user, 90, "{\"msgId\":9202,\"type\":2,\"isTop\":0,\"ctStat\":2}");
		login(user.getString("userName"), "pw123456");
		final MessageFragment messages = openMessages();
		// The base URL is needed to build the article URL the knowledge row is expected to pass.
		String base = TestServer.get().getBaseUrl();

		// Type 1 is the account row; its click starts AccountActivity_, read back through
		// nextStarted.
		row(messages, item -> item.getType() == 1).findViewById(R.id.account_info_ll).performClick();
		assertEquals(AccountActivity_.class.getName(), nextStarted().getComponent().getClassName());

		row(messages, item -> item.getMsgId() == 9201).findViewById(R.id.problem_hide_show).performClick();
		assertEquals(ExaminationReportActivity_.class.getName(), nextStarted().getComponent().getClassName());

		// not examined yet: the examination state decides, here the settings come first
		row(messages, item -> item.getMsgId() == 9202).findViewById(R.id.not_examination_ll).performClick();
		// This click first asks the server for the examination state, so the test waits for the
		// start instead of reading it at once.
		TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(ExaminationSettingActivity_.class.getName(), nextStarted().getComponent().getClassName());

		// Filtering on isTop() == 0 skips any pinned item of type 5, so the knowledge row itself
		// is clicked.
		row(messages, item -> item.getType() == 5 && item.isTop() == 0).findViewById(R.id.knowledge_study_ll)
				.performClick();
		Intent article = nextStarted();
		assertEquals(MarketingKnowledgeActivity_.class.getName(), article.getComponent().getClassName());
		// The article URL is the server base URL plus the path for article 101, with its category
		// and id as separate extras.
		assertEquals(base + "/files/articles/101.html", article.getStringExtra("articleUrl"));
		assertEquals("营销秘籍", article.getStringExtra("categoryName"));
		assertEquals(101, article.getIntExtra("id", 0));
		// Type 7 rows use the same knowledge_study_ll view but carry their own category name.
		row(messages, item -> item.getType() == 7).findViewById(R.id.knowledge_study_ll).performClick();
		assertEquals("平台公告", nextStarted().getStringExtra("categoryName"));

		// closing the pinned notice takes it off the list, and the server keeps it closed
		String notice = "系统将于本周六凌晨2:00-4:00升级维护，期间数据查询可能延迟。";
		// The row leaves the list as soon as it is clicked, as the next assertion shows. The
		// server's closedTopMessages record arrives later and is awaited.
		row(messages, item -> item.isTop() == 1).findViewById(R.id.message_top_ll).performClick();
		assertFalse(rows(messages).contains(notice));
		TestServer.waitUntil(() -> !TestServer.get().getState()
				.listWhere("closedTopMessages", "userId", user.getString("userId")).isEmpty());
		// Opening the tab again reloads from the server, so the notice staying away shows the
		// closed state was kept there.
		MessageFragment again = openMessages();
		assertFalse(rows(again).contains(notice));
	}

	@Test
	public void visitorsAreAskedToLogInAndUnboundUsersToBindAnAccount() throws Exception {
		// No login has happened since reset, so this is the visitor's view with the type 6 login
		// prompt.
		MessageFragment visitor = openMessages();
		assertTrue(rows(visitor).contains("登录镖狮"));
		row(visitor, item -> item.getType() == 6).findViewById(R.id.ll_user_status_all).performClick();
		Intent loginScreen = nextStarted();
		assertEquals(LoginActivity_.class.getName(), loginScreen.getComponent().getClassName());
		// loginRequestType 2 is the value the visitor's prompt passes to the login screen.
		assertEquals(2, loginScreen.getIntExtra("loginRequestType", 0));
		// Closes the visitor's screens before the second user logs in and opens the tab again.
		closeAll();

		// An empty second argument gives a user with no bound account, so the type 6 row asks to
		// bind one instead.
		JSONObject user = addUser("msg-unbound-" + System.nanoTime(), "");
		login(user.getString("userName"), "pw123456");
		MessageFragment unbound = openMessages();
		List<String> rows = rows(unbound);
		assertTrue(rows.toString(), rows.contains("绑定百度推广账户"));
		assertTrue(rows.contains("绑定百度推广账户后，这里会显示账户实时数据。"));
		row(unbound, item -> item.getType() == 6).findViewById(R.id.ll_user_status_all).performClick();
		assertEquals(BoundBaiduAccountActivity_.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void newMessagesAreMarkedOnTheMainScreenAndTheMeTabUntilTheListIsSeen() throws Exception {
		JSONObject user = boundUser();
		addMessage(user, 30, "{\"msgId\":9301,\"type\":4,\"isTop\":0,\"msgInfo\":\"第一条新消息\"}");
		addMessage(user, 40, "{\"msgId\":9302,\"type\":3,\"isTop\":0,\"serviceInfo\":\"第二条新消息\"}");
		login(user.getString("userName"), "pw123456");

		// Opens on tab 0, where the red point must appear because of the two unread messages.
		final MainActivity_ main = openMain(0);
		TestServer.waitUntil(() -> main.findViewById(R.id.iv_red_point).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.tv_tab_me).performClick();
		// The me tab's mark may not exist until that tab's view is built, so the wait checks for
		// null first.
		TestServer.waitUntil(() -> main.findViewById(R.id.iv_tv_new_dynamic) != null
				&& main.findViewById(R.id.iv_tv_new_dynamic).getVisibility() == View.VISIBLE);

		// seeing the list marks the messages read
		main.findViewById(R.id.tv_tab_message).performClick();
		// Opening the message tab flips every read flag on the server; the wait covers that
		// asynchronous update.
		TestServer.waitUntil(() -> TestServer.get().getState()
				.listWhere("messages", "userId", user.getString("userId")).stream()
				.allMatch(message -> message.getBooleanValue("read")));
		// The closeAll call lets the next main screen decide its marks from a fresh load.
		closeAll();

		final MainActivity_ later = openMain(3);
		// Absence cannot be polled for, so the test settles for 800 ms before asserting that both
		// marks are INVISIBLE.
		settle(800);
		assertEquals(View.INVISIBLE, later.findViewById(R.id.iv_red_point).getVisibility());
		assertEquals(View.INVISIBLE, later.findViewById(R.id.iv_tv_new_dynamic).getVisibility());
	}
}

/*
 * Opens MainActivity_ through Robolectric with chosen extras and checks, through assertSelected,
 * which tab is selected, which fragment is shown and what the toolbar title reads. Tab clicks and
 * EventBus events act on the activity at once. Work they post, and replies from the server, run
 * only when the main looper is idled or TestServer.waitUntil drains it. Every test starts logged
 * out with no stored service phone number, and clearLocalTables runs after it.
 */
package com.lanvonia.appclient.ui;

import static com.lanvonia.appclient.ui.StartAreaSupport.className;
import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static com.lanvonia.appclient.ui.StartAreaSupport.click;
import static com.lanvonia.appclient.ui.StartAreaSupport.logIn;
import static com.lanvonia.appclient.ui.StartAreaSupport.loggedOut;
import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static com.lanvonia.appclient.ui.StartAreaSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.event.EmptyModel;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity_;
import com.lanvonia.appclient.ui.login.LoginActivity_;
import com.lanvonia.appclient.ui.market.MarketFragment;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity_;
import com.lanvonia.appclient.ui.me.MeFragment;
import com.lanvonia.appclient.ui.message.MessageFragment;
import com.lanvonia.appclient.ui.order.OrderActivity_;
import com.lanvonia.appclient.ui.tool.ToolFragment;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The main screen: its four tabs, each fragment added once and then shown or hidden, the tab the
 * extras choose, the buttons over the tabs, the config and the red point from the server
 * stand-in, and the logout event.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.get();
		loggedOut();
		// Cleared so that the config test sees the server's value arrive, not one an earlier test
		// left behind.
		PrefsManager.getInstance().putString("pfphone", null);
	}

	@After
	public void clearTables() {
		clearLocalTables();
	}

	@Test
	public void tabsAreAddedOnceThenShownOrHidden() {
		// Position 2 is the message tab, in the order market, tool, message, me that
		// assertSelected uses.
		MainActivity main = open(new Intent().putExtra("main_tab_position", 2));
		assertSelected(main, R.id.tv_tab_message, MessageFragment.class, "消息");

		main.findViewById(R.id.tv_tab_tool).performClick();
		// Idled after each click so that the fragment transaction it posts is carried out before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(main, R.id.tv_tab_tool, ToolFragment.class, "工具");
		main.findViewById(R.id.tv_tab_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(main, R.id.tv_tab_me, MeFragment.class, "我的");
		main.findViewById(R.id.tv_tab_market).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(main, R.id.tv_tab_market, MarketFragment.class, "营销");

		// Kept so the test can show that going back to a tab reuses its fragment instead of adding
		// another.
		Fragment message = fragment(main, MessageFragment.class);
		main.findViewById(R.id.tv_tab_message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(main, R.id.tv_tab_message, MessageFragment.class, "消息");
		assertSame(message, fragment(main, MessageFragment.class));
		// Each of the four tabs added its fragment exactly once.
		assertEquals(4, main.getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void aScreenRecreatedFromItsSavedStateShowsOneFragment() {
		Intent intent = new Intent(app, MainActivity_.class).putExtra("main_tab_position", 2);
		ActivityController<MainActivity_> first = Robolectric.buildActivity(MainActivity_.class, intent);
		// The same lifecycle as open, done by hand so that the controller is kept for saving the
		// state.
		first.create().start().postCreate(null).resume();
		shadowOf(Looper.getMainLooper()).idle();
		Bundle state = new Bundle();
		// The state is saved before the screen is torn down, as the system does before it
		// recreates an activity.
		first.saveInstanceState(state).pause().stop().destroy();

		// create(state) makes the fragment manager restore the saved message fragment; the
		// activity must not add a second one for the same tab.
		MainActivity main = Robolectric.buildActivity(MainActivity_.class, intent).create(state).start()
				.restoreInstanceState(state).postCreate(state).resume().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the tab that was on screen had been added, so the restored manager holds one
		// fragment.
		assertEquals(1, main.getSupportFragmentManager().getFragments().size());
		assertSelected(main, R.id.tv_tab_message, MessageFragment.class, "消息");
	}

	@Test
	public void extrasChooseTheTab() {
		// Without extras the market tab is chosen.
		assertSelected(open(new Intent()), R.id.tv_tab_market, MarketFragment.class, "营销");
		assertSelected(open(new Intent().putExtra("message_type", "tab_tool")), R.id.tv_tab_tool, ToolFragment.class, "工具");

		// A message type that needs a login opens the login screen, with the extras, while logged out.
		MainActivity main = open(new Intent().putExtra("message_type", "order_status").putExtra("need_login", true));
		// The tab switches to the me tab even though the login screen is opened over it.
		assertSelected(main, R.id.tv_tab_me, MeFragment.class, "我的");
		// The shadow of the activity returns the screen it started last, here the login screen
		// carrying the original extras.
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity_.class.getName(), className(login));
		assertEquals("order_status", login.getStringExtra("message_type"));

		// A later intent to the running screen is handled too.
		main.onNewIntent(new Intent().putExtra("message_type", "tab_market"));
		// onNewIntent is called directly; the idle runs the work it posts.
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(main, R.id.tv_tab_market, MarketFragment.class, "营销");
	}

	@Test
	public void sendDartAndTheBindBaiduPrompt() throws Exception {
		MainActivity main = open(new Intent());
		main.findViewById(R.id.iv_send_dart).performClick();
		assertEquals(ReleaseNeedActivity_.class.getName(), className(shadowOf(main).getNextStartedActivity()));

		main.findViewById(R.id.btn_bind_baidu_account).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity_.class.getName(), className(login));
		// While logged out the bind button leads to the login screen with loginRequestType 2.
		assertEquals(2, login.getIntExtra("loginRequestType", 0));

		logIn("zhangsan", "zs2024");
		main.findViewById(R.id.btn_bind_baidu_account).performClick();
		// After a login the same button opens the binding screen instead.
		assertEquals(BoundBaiduAccountActivity_.class.getName(), className(shadowOf(main).getNextStartedActivity()));

		main.findViewById(R.id.iv_close_bind_prompt).performClick();
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_bind_baidu_account_prompt).getVisibility());
	}

	@Test
	public void configAndTheRedPointComeFromTheServerAndLogoutClearsThem() throws Exception {
		logIn("demo", "demo1234");
		final MainActivity main = open(new Intent());
		// Waiting for the phone number from the config request shows that the request reached the
		// server and its reply was stored.
		TestServer.waitUntil(() -> "400-000-0000".equals(PrefsManager.getInstance().getString("pfphone", null)));
		// demo has one new order and two unread messages.
		TestServer.waitUntil(() -> main.reloadIndex == 3);
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red_point).getVisibility());

		// EmptyModel is handled on the posting thread: by the next line the red point is hidden
		// and the login flag and token are cleared.
		EventBus.getDefault().post(new EmptyModel());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_red_point).getVisibility());
		assertFalse(PreferenceHelper.getInstance().getBoolean("islogin", false));
		assertNull(PreferenceHelper.getInstance().getString("token", null));

		// Logging in again reloads the counts from zero.
		logIn("demo", "demo1234");
		EventBus.getDefault().post(new BlankModel());
		// BlankModel sets reloadIndex back to 0 at once; the counts are then loaded again from the
		// server.
		assertEquals(0, main.reloadIndex);
		TestServer.waitUntil(() -> main.reloadIndex == 3);
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red_point).getVisibility());
	}

	@Test
	public void backAsksBeforeTheAppExits() throws Exception {
		MainActivity main = open(new Intent());
		// Back alone only shows the confirmation dialog; the activity finishes once "确定" is
		// clicked.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		click(waitForDialog(), "确定");
		assertTrue(main.isFinishing());
	}

	private MainActivity open(Intent extras) {
		// The given intent only supplies extras, which are copied into an intent aimed at
		// MainActivity_.
		Intent intent = new Intent(app, MainActivity_.class).putExtras(extras);
		ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, intent);
		// Not made visible: the tabs' own screens are not drawn here, their tests draw them.
		MainActivity main = controller.create().start().postCreate(null).resume().get();
		// Runs the work the activity posted while starting, such as its first fragment
		// transaction.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
		// Returns the first fragment of the type, or null if none was added.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment;
			}
		}
		return null;
	}

	/**
	 * The tab is the only selected one, its fragment the only one not hidden, and the toolbar has its
	 * title.
	 */
	private static void assertSelected(MainActivity main, int tab, Class<? extends Fragment> type, String title) {
		// The order matches main_tab_position, where index 2 is the message tab as the first test
		// shows.
		int[] tabs = {R.id.tv_tab_market, R.id.tv_tab_tool, R.id.tv_tab_message, R.id.tv_tab_me};
		for (int id : tabs) {
			assertEquals(id == tab, main.findViewById(id).isSelected());
		}
		List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			// Every fragment of another type must be hidden and the fragment of the expected type
			// visible.
			assertEquals(!type.isInstance(fragment), fragment.isHidden());
		}
		assertTrue(fragment(main, type).isAdded());
		// texts collects only visible text views, so the title must actually be shown.
		assertTrue(texts(main.findViewById(R.id.toolbar)).contains(title));
	}
}

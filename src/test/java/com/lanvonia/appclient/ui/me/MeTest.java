/*
 * Robolectric tests of the me tab in MainActivity_ and the screens reached from it, run against
 * TestServer. Its ApiState is read or changed directly to seed data and to check results. Helpers
 * log in through the real LoginManager, open the tab by building a new MainActivity_, drain the
 * main looper, and find dialog buttons by their text. Assertions look at what the app produces:
 * started activities and services, toasts, dialogs, requests handed to WXAPIFactory, and records
 * the server stores.
 */
package com.lanvonia.appclient.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.service.NotificationBarService;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.ui.MainActivity_;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity_;
import com.lanvonia.appclient.ui.login.BoundPhoneActivity_;
import com.lanvonia.appclient.ui.login.LoginActivity_;
import com.lanvonia.appclient.ui.order.OrderActivity_;
import com.lanvonia.appclient.ui.sprovider.MyServiceProviderActivity_;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity_;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.stubserver.ApiState;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.List;

/**
 * The "我的" tab and the screens it leads to, against the API server stand-in: login state, counts
 * and entries, sharing, logout, account settings, password change, feedback, the marketing
 * articles with their read marks and the red packet choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

	/**
	 * The server's data store, read to compute expected values and written to seed users or force
	 * states.
	 */
	private ApiState state;

	@Before
	public void startServer() {
		state = TestServer.get().getState();
	}

	@After
	public void noWeChat() {
		// Resets the installed flag after each test, so a test that turns it on does not change
		// the share row in later tests.
		WXAPIFactory.setWXAppInstalled(false);
	}

	static String lastToast() {
		// Returns null when no toast has been shown yet; otherwise the text is read from the
		// tv_content view of the custom toast layout, not from the toast's own text.
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content))
				.getText().toString();
	}

	static void idle() {
		// Runs tasks queued on the main looper, such as fragment transactions and posted UI
		// updates, before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void loginAs(String name, String password) throws Exception {
		// Logs in through the app's own LoginManager with a callback that ignores every event;
		// completion is detected through the islogin preference instead.
		new LoginManager().login(name, password, LoginManager.TYPE_PASSWORD, new ResponseCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object data) {
			}

			@Override
			public void onFailure(String msg) {
			}
		});
		// Blocks until the login result is stored, so a caller can open screens that read the
		// login state right after.
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
	}

	private static MeFragment openMeTab() {
		// Tab position 3 selects the me tab; each call builds a fresh activity, so the returned
		// fragment reflects the preferences stored at that moment.
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class,
				new Intent().putExtra("main_tab_position", 3)).setup().get();
		idle();
		// The fragment manager can hold other tab fragments too; only a visible MeFragment counts.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MeFragment && fragment.isVisible()) {
				return (MeFragment) fragment;
			}
		}
		throw new AssertionError("no visible MeFragment");
	}

	private static String started(Activity activity) {
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// activity started since the last check; null means nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void clickDialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Searches the latest dialog's whole view tree; if no button has the text, findButton
		// returns null and the click throws.
		Button button = findButton(dialog.getWindow().getDecorView(), text);
		button.performClick();
	}

	/**
	 * Depth-first search that returns the first Button, in child order, whose text equals the
	 * given one.
	 */
	private static Button findButton(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = findButton(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void meTabShowsTheUserTheUnreadCountsAndItsEntries() throws Exception {
		MeFragment loggedOut = openMeTab();
		// With no login, the tab shows the login button in place of the user name.
		assertEquals(View.VISIBLE, loggedOut.moreLoginButton.getVisibility());
		assertEquals(View.GONE, loggedOut.loginUserName.getVisibility());
		assertTrue(loggedOut.versionView.getText().toString().startsWith("当前版本信息 (V"));
		assertTrue(loggedOut.notificationSwitch.isChecked());
		// The start screen stores the switch as off at every start; a tap stores it, and the tab
		// shows what is stored.
		loggedOut.notificationSwitch.performClick();
		assertFalse(openMeTab().notificationSwitch.isChecked());
		PrefsManager.getInstance().putBoolean("notification_switch_state", true);
		loggedOut.moreLoginButton.performClick();
		// While logged out, both the login button and the service entry lead to LoginActivity_.
		assertEquals(LoginActivity_.class.getName(), started(loggedOut.getActivity()));
		loggedOut.serviceProjectLayout.performClick();
		assertEquals(LoginActivity_.class.getName(), started(loggedOut.getActivity()));

		// demo has an order that is not read yet; the message marker follows the server's count.
		loginAs("demo", "demo1234");
		// Counts the unread server messages of user 10001, the user the demo account is expected
		// to be; with none, the dynamic marker must be INVISIBLE, not GONE.
		int unreadMessages = 0;
		for (JSONObject message : state.listWhere("messages", "userId", "10001")) {
			unreadMessages += message.getBooleanValue("read") ? 0 : 1;
		}
		MeFragment me = openMeTab();
		assertEquals(View.GONE, me.moreLoginButton.getVisibility());
		// The name row shows the account's phone number, not its login name.
		assertEquals("13800000001", me.loginUserName.getText().toString());
		TestServer.waitUntil(() -> me.newMessageIcon.getVisibility() == View.VISIBLE);
		int dynamic = unreadMessages > 0 ? View.VISIBLE : View.INVISIBLE;
		TestServer.waitUntil(() -> me.newDynamicIcon.getVisibility() == dynamic);

		me.serviceProjectLayout.performClick();
		assertEquals(OrderActivity_.class.getName(), started(me.getActivity()));
		// demo has signed with providers: the entry opens them rather than the "no provider" alert.
		me.serviceProviderLayout.performClick();
		// A one-slot array lets the lambda store the class it saw, since a lambda may only read
		// effectively final locals.
		String[] provider = new String[1];
		TestServer.waitUntil(() -> (provider[0] = started(me.getActivity())) != null);
		// Either provider screen is accepted; which one opens is left to the app and the server's
		// answer.
		assertTrue(provider[0].equals(ServiceProviderDetailsActivity_.class.getName())
				|| provider[0].equals(MyServiceProviderActivity_.class.getName()));
		me.marketingKnowledgeView.performClick();
		assertEquals(MarketCheatsActivity_.class.getName(), started(me.getActivity()));
		me.passwordView.performClick();
		Intent settings = shadowOf(me.getActivity()).getNextStartedActivity();
		assertEquals(AccountSettingActivity_.class.getName(), settings.getComponent().getClassName());
		// The settings intent carries the shown phone number as nickNameShow and the login type
		// used, here TYPE_PASSWORD.
		assertEquals("13800000001", settings.getStringExtra("nickNameShow"));
		assertEquals(LoginManager.TYPE_PASSWORD, settings.getIntExtra("loginType", 0));
	}

	@Test
	public void shareGoesToWeChatFriendsOrMoments() throws Exception {
		MeFragment hidden = openMeTab();
		// Without WeChat installed, the state noWeChat restores, the share row is hidden.
		assertEquals(View.GONE, hidden.shareFriendLayout.getVisibility());

		// The tab reads the installed state when it is built, so a second tab is opened after
		// setting it.
		WXAPIFactory.setWXAppInstalled(true);
		MeFragment me = openMeTab();
		assertEquals(View.VISIBLE, me.shareFriendLayout.getVisibility());
		me.shareFriendView.performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.tv_wx).performClick();
		// Picking a target dismisses the share dialog and sends the request to a friend session.
		assertFalse(share.isShowing());
		SendMessageToWX.Req toFriend = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneSession, toFriend.scene);
		assertEquals("http://www.app-share.example/share.html", toFriend.message.mediaObject.webpageUrl);

		me.shareFriendView.performClick();
		// The dialog's other target sends the same share to the timeline scene.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_wxc).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline,
				((SendMessageToWX.Req) WXAPIFactory.getLastRequest()).scene);
	}

	@Test
	public void accountSettingsShowThePhoneOpenBindingAndLogOutAfterConfirmation() throws Exception {
		// With the switch stored as on, logging out is expected to start NotificationBarService.
		PrefsManager.getInstance().putBoolean("notification_switch_state", true);
		loginAs("demo", "demo1234");
		MeFragment me = openMeTab();
		me.passwordView.performClick();
		Intent intent = shadowOf(me.getActivity()).getNextStartedActivity();
		// Building the settings screen from the intent that me produced gives it the same extras
		// the app would.
		AccountSettingActivity_ settings = Robolectric.buildActivity(AccountSettingActivity_.class, intent)
				.setup().get();
		assertEquals("13800000001", settings.userNameText.getText().toString());
		assertEquals(View.VISIBLE, settings.changePhoneLayout.getVisibility());
		assertEquals("13800000001", settings.userPhoneText.getText().toString());
		settings.boundPhoneChangeText.performClick();
		assertEquals(BoundPhoneActivity_.class.getName(), started(settings));
		settings.boundBaiduText.performClick();
		assertEquals(BoundBaiduAccountActivity_.class.getName(), started(settings));
		settings.changePasswordText.performClick();
		assertEquals(ChangePasswordActivity_.class.getName(), started(settings));

		settings.logOutText.performClick();
		// The first confirmation is cancelled; only the second, confirmed with the logout button,
		// clears islogin and finishes the screen.
		clickDialogButton("取消");
		assertTrue(PreferenceHelper.getInstance().getBoolean("islogin", false));
		settings.logOutText.performClick();
		clickDialogButton("注销");
		idle();
		assertFalse(PreferenceHelper.getInstance().getBoolean("islogin", false));
		assertTrue(settings.isFinishing());
		// With the notification switch on, logging out starts the notification service.
		assertEquals(NotificationBarService.class.getName(),
				shadowOf(settings).getNextStartedService().getComponent().getClassName());
		// The MeFragment built before logging out has updated its own views to the logged-out
		// state.
		assertEquals(View.VISIBLE, me.moreLoginButton.getVisibility());
		assertEquals(View.GONE, me.loginUserName.getVisibility());
	}

	@Test
	public void changedPasswordIsTheOneThatLogsInAndBadEntriesAreRefused() throws Exception {
		JSONObject user = new JSONObject();
		user.put("userName", "wangwu");
		// The server record holds the password Base64 encoded, while the login below sends the
		// plain text ww2024.
		user.put("passWord", Base64.getEncoder().encodeToString("ww2024".getBytes()));
		user.put("telephone", "13600000005");
		state.addUser(user);
		loginAs("wangwu", "ww2024");

		ChangePasswordActivity_ change = Robolectric.buildActivity(ChangePasswordActivity_.class).setup().get();
		change.passwordEdit.setText("ww2025");
		change.confirmPasswordEdit.setText("ww2026");
		change.updateButton.performClick();
		// These checks come before any request: mismatched entries first, then a length under six,
		// here four characters.
		assertEquals("两次输入密码不一致，请重新输入！", lastToast());
		change.passwordEdit.setText("ww25");
		change.confirmPasswordEdit.setText("ww25");
		change.updateButton.performClick();
		assertEquals("密码不能小于6位", lastToast());

		// a token the server does not know: the refusal is shown and the screen is free again
		String token = PreferenceHelper.getInstance().getString("token", null);
		// An unknown token makes the server refuse the change; the real token was saved above and
		// is put back afterwards.
		PreferenceHelper.getInstance().putString("token", "expired");
		change.passwordEdit.setText("ww2025");
		change.confirmPasswordEdit.setText("ww2025");
		change.updateButton.performClick();
		TestServer.waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
		// The progress dialog is closed after the refusal, so the form can be submitted again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		PreferenceHelper.getInstance().putString("token", token);

		// Same new password, now with the real token, which the server accepts, and the screen
		// finishes.
		change.updateButton.performClick();
		TestServer.waitUntil(() -> change.isFinishing());
		assertEquals("修改成功", lastToast());

		// Clearing all preferences drops the old session, so the next login really checks the new
		// password ww2025.
		PreferenceHelper.getInstance().clearAllData();
		loginAs("wangwu", "ww2025");
		// The new token resolves to the same server user, so the change did not create another
		// account.
		assertEquals(user.getString("userId"), state.userForToken(
				PreferenceHelper.getInstance().getString("token", null)).getString("userId"));
	}

	@Test
	public void feedbackIsStoredByTheServerAndEmptyOrBadEntriesAreRefused() throws Exception {
		loginAs("demo", "demo1234");
		FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
		// The phone field is filled in from the logged-in account.
		assertEquals("13800000001", feedback.phoneEdit.getText().toString());
		// Validation order: empty content, then empty phone, then a phone that is not a valid
		// number, here the five digits 12345.
		feedback.rightText.performClick();
		assertEquals("咨询或建议内容不能为空", lastToast());
		feedback.feedBackEdit.setText("希望增加夜间模式");
		feedback.phoneEdit.setText("");
		feedback.rightText.performClick();
		assertEquals("手机号不能为空", lastToast());
		feedback.phoneEdit.setText("12345");
		feedback.rightText.performClick();
		assertEquals("手机号格式不正确", lastToast());
		// The server count is taken before the valid submit, so exactly one new feedback record is
		// expected.
		int before = state.list("feedbacks").size();

		feedback.phoneEdit.setText("13800000001");
		feedback.rightText.performClick();
		TestServer.waitUntil(() -> feedback.isFinishing());
		assertEquals("提交成功", lastToast());
		List<JSONObject> stored = state.list("feedbacks");
		assertEquals(before + 1, stored.size());
		JSONObject last = stored.get(stored.size() - 1);
		assertEquals("希望增加夜间模式", last.getString("content"));
		// The stored record is tied to user 10001, the demo account's id on the server.
		assertEquals("10001", last.getString("userId"));
	}

	@Test
	public void marketCheatsHasATabPerColumnWithItsArticlesAndOpeningOneMarksItRead() throws Exception {
		MarketCheatsActivity_ cheats = Robolectric.buildActivity(MarketCheatsActivity_.class).setup().get();
		// columns stays null until the column list arrives from the server.
		TestServer.waitUntil(() -> cheats.columns != null);
		assertEquals(state.list("marketingColumns").size(), cheats.columns.size());
		// Column fragments are tagged from 1 in tab order, so tag 1 is the first column and tag 2
		// the second.
		MarketCheatsListFragment first = (MarketCheatsListFragment) cheats.getSupportFragmentManager()
				.findFragmentByTag("1");
		TestServer.waitUntil(() -> first.adapter.getCount() == 3);
		idle();
		// the list sits in the screen's own container, below the tabs, with room to show rows
		assertTrue(first.listView.getHeight() > 0);

		((ViewPager) cheats.indicator.getChildAt(0)).setCurrentItem(1);
		// Page 1 was selected on the tabs' ViewPager, the indicator's first child; idling lets the
		// second column's fragment attach and load.
		idle();
		MarketCheatsListFragment second = (MarketCheatsListFragment) cheats.getSupportFragmentManager()
				.findFragmentByTag("2");
		TestServer.waitUntil(() -> second.adapter.getCount() == 2);
		assertTrue(second.isVisible());
		assertFalse(first.isVisible());
		assertEquals("账户优化", second.categoryName);

		// Position 1 of the list view's own adapter is clicked, while the later read check looks
		// at item 0 of the fragment's adapter, so one row sits before the data in the list view.
		View row = second.listView.getAdapter().getView(1, null, second.listView);
		second.listView.performItemClick(row, 1, second.listView.getItemIdAtPosition(1));
		Intent article = shadowOf(cheats).getNextStartedActivity();
		assertEquals(MarketingKnowledgeActivity_.class.getName(), article.getComponent().getClassName());
		assertEquals(201, article.getIntExtra("id", -1));
		assertEquals("cms_article", article.getStringExtra("type"));

		MarketingKnowledgeActivity_ page = Robolectric.buildActivity(MarketingKnowledgeActivity_.class, article)
				.setup().get();
		// The article screen loads the articleUrl extra exactly as given.
		assertEquals(article.getStringExtra("articleUrl"), shadowOf(page.webView).getLastLoadedUrl());
		// Opening the article marks it read on the server under the key deviceId/201; the wait
		// ends once that record exists.
		TestServer.waitUntil(() -> !state.listWhere("articleReads", "key",
				DeviceInfo.getDeviceId() + "/201").isEmpty());

		// A fresh screen loads the column again, so the read status now comes from the server's
		// record.
		MarketCheatsActivity_ again = Robolectric.buildActivity(MarketCheatsActivity_.class).setup().get();
		TestServer.waitUntil(() -> again.columns != null);
		((ViewPager) again.indicator.getChildAt(0)).setCurrentItem(1);
		idle();
		MarketCheatsListFragment reread = (MarketCheatsListFragment) again.getSupportFragmentManager()
				.findFragmentByTag("2");
		TestServer.waitUntil(() -> reread.adapter.getCount() == 2);
		assertEquals(ArticleAdapter_READ, ((com.lanvonia.appclient.http.model.ArticleMessage) reread.adapter
				.getItem(0)).getReadstatus());
	}

	/**
	 * Short alias for the adapter's read status value used in the check above.
	 */
	private static final int ArticleAdapter_READ = com.lanvonia.appclient.ui.me.article.ArticleAdapter.TYPE_READ;

	@Test
	public void articlePageBridgeOpensTheNeedFormAndShares() throws Exception {
		// Turned on so that the share dialog offered by the toolbar can send its request.
		WXAPIFactory.setWXAppInstalled(true);
		Intent intent = new Intent().putExtra("id", 102).putExtra("type", "cms_article")
				.putExtra("categoryName", "推广入门").putExtra("articleTitle", "如何选择关键词")
				.putExtra("articleUrl", TestServer.get().getBaseUrl() + "/files/articles/102.html");
		MarketingKnowledgeActivity_ page = Robolectric.buildActivity(MarketingKnowledgeActivity_.class, intent)
				.setup().get();
		// Called as the page's script would call it: prodId arrives as a JSON string and must
		// reach ReleaseNeedActivity_ as the int 101, actCode as activityCode and phoneNo as phone.
		new MarketingKnowledgeJsBridge(page).goDartPage("{\"prodId\":\"101\",\"actCode\":\"A1\",\"phoneNo\":\"13800000001\"}");
		Intent need = shadowOf(page).getNextStartedActivity();
		assertEquals("com.lanvonia.appclient.ui.market.ReleaseNeedActivity_", need.getComponent().getClassName());
		assertEquals(101, need.getIntExtra("prodId", 0));
		assertEquals("A1", need.getStringExtra("activityCode"));
		assertEquals("13800000001", need.getStringExtra("phone"));

		// Text that is not JSON must start nothing and must not throw.
		new MarketingKnowledgeJsBridge(page).goDartPage("not json");
		assertNull(shadowOf(page).getNextStartedActivity());

		android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar);
		// The share menu action opens the share dialog; tv_wxc sends to the timeline with the
		// article's title and URL.
		toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_wxc).performClick();
		SendMessageToWX.Req shared = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
		assertEquals("如何选择关键词", shared.message.title);
		assertEquals(intent.getStringExtra("articleUrl"), shared.message.mediaObject.webpageUrl);
	}

	@Test
	public void redPacketsThatFailToLoadSaySo() throws Exception {
		// No data is seeded here, and the screen is expected to report the failed load with the
		// generic network toast.
		Robolectric.buildActivity(RedPacketListActivity_.class, new Intent()).setup();
		TestServer.waitUntil(() -> "网络异常，请稍后再试！".equals(lastToast()));
	}

	@Test
	public void selectingARedPacketReturnsOnlyTheOneForTheCoupon() {
		java.util.ArrayList<com.lanvonia.appclient.ui.me.model.RedPacket> packets =
				new java.util.ArrayList<com.lanvonia.appclient.ui.me.model.RedPacket>();
		// Two packets with coupon ids 7 and 8, while couponId 8 is the coupon the selection is
		// for.
		for (int id : new int[] {7, 8}) {
			com.lanvonia.appclient.ui.me.model.RedPacket packet = new com.lanvonia.appclient.ui.me.model.RedPacket();
			packet.setCouponId(id);
			packets.add(packet);
		}
		SelectRedPacketActivity_ select = Robolectric.buildActivity(SelectRedPacketActivity_.class,
				new Intent().putParcelableArrayListExtra("list", packets).putExtra("couponId", 8)).setup().get();
		// Clicking the packet for coupon 7 must not finish the screen; only the packet matching
		// coupon 8 is returned as the result.
		select.listView.performItemClick(null, 0, 0);
		assertFalse(select.isFinishing());
		select.listView.performItemClick(null, 1, 1);
		assertTrue(select.isFinishing());
		com.lanvonia.appclient.ui.me.model.RedPacket chosen = shadowOf(select).getResultIntent()
				.getParcelableExtra("redPacket");
		assertEquals(8, chosen.getCouponId());
	}
}

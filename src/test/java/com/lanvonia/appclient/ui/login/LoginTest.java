/*
 * Drives the login area end to end under Robolectric, with requests answered by the TestServer and
 * the results read back from its ApiState. Each test builds screens, types into their fields and
 * clicks. Because replies arrive off the main thread, it then polls with TestServer.waitUntil for
 * the islogin flag, a toast or isFinishing. tokenUser maps the locally stored token to the
 * server's user, so a login is checked by who the server sees as signed in. sentCode reads the SMS
 * code the server recorded, so a test can type it.
 */
package com.lanvonia.appclient.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.MainActivity_;
import com.lanvonia.appclient.ui.StartActivity_;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.stubserver.ApiState;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The login area through its screens against the API server stand-in: password login with the
 * saved names, SMS-code login, WeChat login, registration, phone and Baidu binding, the H5 page,
 * and the error paths the screens check.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * The server state, fetched before each test, read by sentCode and by the binding and
	 * registration checks.
	 */
	private ApiState state;

	@Before
	public void startServer() {
		state = TestServer.get().getState();
	}

	@After
	public void noWeChat() {
		// The WeChat flag is set through a static call, so it is put back to false after every
		// test, whatever the test's result.
		WXAPIFactory.setWXAppInstalled(false);
	}

	/**
	 * Reads the text of the toast view's tv_content child rather than a plain message. Returns
	 * null when no toast has been shown yet.
	 */
	static String lastToast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content))
				.getText().toString();
	}

	/**
	 * Runs everything posted to the main looper, such as fragment transactions and the handling of
	 * server replies.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LoginActivity_ openLogin(Intent intent) {
		return Robolectric.buildActivity(LoginActivity_.class, intent).setup().get();
	}

	/**
	 * Tab 1 holds the password form. Selecting it and idling lets the fragment be added, after
	 * which the code expects it second in the fragment manager's list.
	 */
	private static AccountLoginFragment accountTab(LoginActivity_ activity) {
		activity.tabLayout.getTabAt(1).select();
		idle();
		return (AccountLoginFragment) activity.getSupportFragmentManager().getFragments().get(1);
	}

	private static QuickLoginFragment quickTab(LoginActivity_ activity) {
		// The code-login form is the first fragment and is present as soon as the screen opens, so
		// no tab change is needed.
		return (QuickLoginFragment) activity.getSupportFragmentManager().getFragments().get(0);
	}

	/**
	 * Asks the server which user owns the locally stored token. Returns null when the server knows
	 * no user for it.
	 */
	private static String tokenUser() {
		JSONObject user = TestServer.get().getState()
				.userForToken(PreferenceHelper.getInstance().getString("token", null));
		return user == null ? null : user.getString("userId");
	}

	/**
	 * Returns the first code the server recorded for the phone. It stays null until the send
	 * request has arrived, which is what the waits poll for.
	 */
	private String sentCode(String phone) {
		List<JSONObject> sent = state.listWhere("authCodes", "phone", phone);
		return sent.isEmpty() ? null : sent.get(0).getString("code");
	}

	@Test
	public void passwordLoginStoresTheTokenAndOffersTheSavedName() throws Exception {
		LoginActivity_ activity = openLogin(new Intent());
		AccountLoginFragment fragment = accountTab(activity);
		// With no saved names the dropdown icon is hidden; after one login the next screen shows
		// it.
		assertEquals(View.GONE, fragment.popUserIcon.getVisibility());
		fragment.usernameEdit.setText("demo");
		fragment.passwordEdit.setText("demo1234");
		fragment.loginButton.performClick();
		// islogin is written when the login reply is handled, so it signals that the request has
		// finished.
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
		assertEquals("10001", tokenUser());
		assertEquals("13800000001", PreferenceHelper.getInstance().getString("user_phone", null));
		// The screen that asked for the login comes back.
		assertTrue(activity.isFinishing());

		// Clearing PreferenceHelper logs the user out, yet the next screen still offers the saved
		// name, so that list is kept somewhere else.
		PreferenceHelper.getInstance().clearAllData();
		fragment = accountTab(openLogin(new Intent()));
		assertEquals(View.VISIBLE, fragment.popUserIcon.getVisibility());
		fragment.popUserIcon.performClick();
		assertTrue(fragment.userListPopup.isShowing());
		ListView names = (ListView) fragment.userListPopup.getContentView().findViewById(R.id.title_list);
		View row = names.getAdapter().getView(0, null, names);
		TextView name = (TextView) row.findViewById(R.id.tv_item_title);
		assertEquals("demo", name.getText().toString());
		// Tapping a saved name fills both fields, so the password was kept along with the name.
		name.performClick();
		assertEquals("demo", fragment.usernameEdit.getText().toString());
		assertEquals("demo1234", fragment.passwordEdit.getText().toString());
	}

	@Test
	public void quickLoginSendsACodeCountsDownAndLogsInWithIt() throws Exception {
		// The userPhone extra prefills the phone field of the code-login form.
		LoginActivity_ activity = openLogin(new Intent().putExtra("userPhone", "13800000001"));
		QuickLoginFragment fragment = quickTab(activity);
		assertEquals("13800000001", fragment.phoneEdit.getText().toString());
		fragment.authCodeButton.performClick();
		TestServer.waitUntil(() -> sentCode("13800000001") != null);
		// Two seconds of main-looper time let the countdown run. While it runs, the button text
		// ends with the retry suffix and the button cannot be clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(fragment.authCodeButton.getText().toString().endsWith("秒后重试"));
		assertFalse(fragment.authCodeButton.isClickable());

		// Prefixing x gives a code the server refuses. The refusal shows as a toast and no login
		// is stored.
		fragment.codeEdit.setText("x" + sentCode("13800000001"));
		fragment.loginButton.performClick();
		TestServer.waitUntil(() -> "用户名或密码错误".equals(lastToast()));
		assertFalse(PreferenceHelper.getInstance().getBoolean("islogin", false));

		fragment.codeEdit.setText(sentCode("13800000001"));
		fragment.loginButton.performClick();
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
		assertEquals("10001", tokenUser());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weChatLoginHandsTheSignInToWeChatThenLogsInWithTheIdentityItLeft() throws Exception {
		// Marks WeChat as installed, so the WeChat login row is visible.
		WXAPIFactory.setWXAppInstalled(true);
		AccountLoginFragment fragment = accountTab(openLogin(new Intent()));
		assertEquals(View.VISIBLE, fragment.wechatLoginLayout.getVisibility());
		// First time: the sign-in request goes to WeChat and the app waits for its answer.
		PrefsManager.getInstance().putString("wxAppId", "wx-stub-app-id");
		fragment.wechatLoginLayout.performClick();
		// The SDK factory keeps the last request it was given, so the scope can be read without a
		// WeChat app.
		SendAuth.Req signIn = (SendAuth.Req) WXAPIFactory.getLastRequest();
		assertEquals("snsapi_userinfo", signIn.scope);
		idle();
		// Without any answer from WeChat nothing is stored, so there is no login yet.
		assertFalse(PreferenceHelper.getInstance().getBoolean("islogin", false));

		// What a WeChat sign-in left behind is used for the app's own login call.
		PrefsManager.getInstance().putString("nickname", "演示用户");
		PrefsManager.getInstance().putString("headimageurl", ApiUrls.IMAGE_BASE_URL + "head.png");
		PrefsManager.getInstance().putString("access_token", "wx-access");
		PrefsManager.getInstance().putString("open_id", "wx-openid-demo");
		// With the stored identity present, the same click now makes the app's own login call
		// instead of going to WeChat.
		fragment.wechatLoginLayout.performClick();
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
		assertEquals("10001", tokenUser());
		// The type key is read under its stored name longin_type; 3 is the value this WeChat login
		// leaves there.
		assertEquals(3, PreferenceHelper.getInstance().getInt("longin_type", 0));
		assertTrue(fragment.getActivity().isFinishing());

		// The Me tab then shows the WeChat nickname, and account settings get the head image.
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class,
				new Intent().putExtra("main_tab_position", 3)).setup().get();
		// main_tab_position 3 opens the Me tab, and idling lets it bind the user name.
		idle();
		View meView = main.findViewById(R.id.login_user_name);
		assertEquals("演示用户", ((TextView) meView).getText().toString());
		main.findViewById(R.id.tv_bnPassword).performClick();
		// The account-settings button passes the nickname and the head-image URL on as extras.
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals("演示用户", settings.getStringExtra("nickNameShow"));
		assertEquals(ApiUrls.IMAGE_BASE_URL + "head.png", settings.getStringExtra("imageUrl"));
	}

	@Test
	public void registerWithTheCodeThenTheNewUserIsLoggedIn() throws Exception {
		// A login screen is built first so the test can see that registration closes it as well.
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		RegisterActivity_ activity = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
		activity.protocolTextView.performClick();
		Intent agreement = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceProtocolUrlActivity_.class.getName(), agreement.getComponent().getClassName());
		ServiceProtocolUrlActivity_ page = Robolectric.buildActivity(ServiceProtocolUrlActivity_.class, agreement)
				.setup().get();
		// The agreement page must have loaded some URL; which URL it loaded is not checked.
		assertNotNull(shadowOf(page.webView).getLastLoadedUrl());

		// Unticking disables submit and ticking again enables it, which shows the box starts
		// ticked.
		activity.protocolCheckBox.performClick();
		assertFalse(activity.submitButton.isEnabled());
		activity.protocolCheckBox.performClick();
		assertTrue(activity.submitButton.isEnabled());

		activity.phoneEdit.setText("13900000077");
		activity.authCodeButton.performClick();
		TestServer.waitUntil(() -> sentCode("13900000077") != null);
		activity.authCodeEdit.setText(sentCode("13900000077"));
		activity.passwordEdit.setText("new2024");
		activity.submitButton.performClick();
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
		// The stored token must belong to the user the server created for the new phone number.
		assertEquals(state.findUserByLogin("13900000077").getString("userId"), tokenUser());
		assertTrue(activity.isFinishing());
		// A successful registration also finishes the login screen built before it.
		assertTrue(login.isFinishing());
		// The latest dialog is no longer showing, so none is left open after registration.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Logs in through LoginManager directly, with callbacks that ignore the result, and waits on
	 * the islogin flag instead. The third argument passed is 1.
	 */
	private static void loginAs(String name, String password) throws Exception {
		new com.lanvonia.appclient.submit.LoginManager().login(name, password, 1,
				new com.lanvonia.appclient.submit.ResponseCallback() {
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
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
	}

	@Test
	public void bindAPhoneAndABaiduAccountAsTheServerRecords() throws Exception {
		// The binding screens act for the logged-in account, whose server id is 10002.
		loginAs("zhangsan", "zs2024");
		BoundPhoneActivity_ phone = Robolectric.buildActivity(BoundPhoneActivity_.class).setup().get();
		phone.mobileEdit.setText("13700000003");
		phone.authCodeButton.performClick();
		TestServer.waitUntil(() -> sentCode("13700000003") != null);
		phone.authCodeEdit.setText(sentCode("13700000003"));
		phone.submitButton.performClick();
		TestServer.waitUntil(() -> phone.isFinishing());
		assertEquals("绑定成功", lastToast());
		// The bound phone is written both to the server's user record and to local preferences.
		assertEquals("13700000003", state.findUser("userId", "10002").getString("telephone"));
		assertEquals("13700000003", PreferenceHelper.getInstance().getString("user_phone", null));

		BoundBaiduAccountActivity_ baidu = Robolectric.buildActivity(BoundBaiduAccountActivity_.class).setup().get();
		// An account with no Baidu name shows the unbound form.
		assertEquals(View.VISIBLE, baidu.unboundLayout.getVisibility());
		baidu.protocolText.performClick();
		assertEquals(ServiceProtocolUrlActivity_.class.getName(),
				shadowOf(baidu).getNextStartedActivity().getComponent().getClassName());
		baidu.usernameEdit.setText("zs_baidu");
		baidu.passwordEdit.setText("bd-secret");
		baidu.submitButton.performClick();
		TestServer.waitUntil(() -> baidu.isFinishing());
		assertEquals("zs_baidu", state.findUser("userId", "10002").getString("baiduUserName"));
		assertEquals("zs_baidu", PreferenceHelper.getInstance().getString("baidu_username", null));

		// Reopened, the screen reads the stored name and shows the bound layout instead.
		BoundBaiduAccountActivity_ again = Robolectric.buildActivity(BoundBaiduAccountActivity_.class).setup().get();
		assertEquals(View.VISIBLE, again.boundLayout.getVisibility());
		assertEquals("zs_baidu", again.boundNameText.getText().toString());
	}

	@Test
	public void h5PageShowsTheUrlOrTheSuccessCase() {
		String url = ApiUrls.BASE_URL + "/h5/activity.html";
		H5UrlActivity_ page = Robolectric.buildActivity(H5UrlActivity_.class,
				new Intent().putExtra("title", "活动").putExtra("url", url).putExtra("buttonText", "立即咨询"))
				.setup().get();
		// Only what the web view was asked to load is checked; no request reaches the server here.
		assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
		// The buttonText extra makes the bottom button visible with that text.
		assertEquals(View.VISIBLE, page.bottomButton.getVisibility());
		assertEquals("立即咨询", page.bottomButton.getText().toString());

		ProSuccessCaseResponse successCase = new ProSuccessCaseResponse();
		successCase.setCaseId(12);
		successCase.setCaseTitle("门店推广案例");
		successCase.setCaseDetailUrl(ApiUrls.BASE_URL + "/h5/case/12.html");
		// With a case extra, the case's detail URL wins over the url extra, and the bottom button
		// is hidden.
		page = Robolectric.buildActivity(H5UrlActivity_.class,
				new Intent().putExtra("title", "门店推广案例").putExtra("url", url)
						.putExtra("proSuccessCaseRes", successCase)).setup().get();
		assertEquals(ApiUrls.BASE_URL + "/h5/case/12.html", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.GONE, page.bottomButton.getVisibility());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefusedWithTheirMessages() throws Exception {
		AccountLoginFragment fragment = accountTab(openLogin(new Intent()));
		// The checks run in order: an empty name is refused first, then an empty password. Both
		// are refused before any request goes out.
		fragment.loginButton.performClick();
		assertEquals("请输入用户名!", lastToast());
		fragment.usernameEdit.setText("demo");
		fragment.loginButton.performClick();
		assertEquals("请输入密码!", lastToast());
		fragment.passwordEdit.setText("wrong-one");
		fragment.loginButton.performClick();
		// A wrong password does reach the server, so its reply is waited for, and the button stays
		// visible for another try.
		TestServer.waitUntil(() -> "用户名或密码错误".equals(lastToast()));
		assertEquals(View.VISIBLE, fragment.loginButton.getVisibility());
		assertFalse(PreferenceHelper.getInstance().getBoolean("islogin", false));

		QuickLoginFragment quick = quickTab(openLogin(new Intent()));
		quick.authCodeButton.performClick();
		assertEquals("请输入手机号码", lastToast());
		// A seven-digit number is refused with the number-error toast.
		quick.phoneEdit.setText("1380000");
		quick.authCodeButton.performClick();
		assertEquals("号码错误，请重新输入", lastToast());
		// With no code typed, login is refused before any request.
		quick.loginButton.performClick();
		assertEquals("请输入验证码!", lastToast());

		RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
		register.phoneEdit.setText("13900000088");
		register.authCodeEdit.setText("123456");
		// The password rules are checked before sending. Three characters is under six, and a
		// space is refused even at eight characters. abc1234 passes both, and the request then
		// fails on the code 123456, which was never sent for this phone.
		register.passwordEdit.setText("abc");
		register.submitButton.performClick();
		assertEquals("密码不能小于6位", lastToast());
		register.passwordEdit.setText("abc 1234");
		register.submitButton.performClick();
		assertEquals("密码不能包含空格", lastToast());
		register.passwordEdit.setText("abc1234");
		register.submitButton.performClick();
		TestServer.waitUntil(() -> "您输入的验证码不正确".equals(lastToast()));
		// The refused code leaves no user created for the phone.
		assertNull(state.findUserByLogin("13900000088"));
	}

	@Test
	public void anExpiredTokenIsRefusedAndSendsTheUserBackToTheStart() throws Exception {
		// A token the server does not accept, with islogin set so the screens treat the user as
		// logged in.
		PreferenceHelper.getInstance().putString("token", "expired-token");
		PreferenceHelper.getInstance().putBoolean("islogin", true);
		BoundPhoneActivity_ phone = Robolectric.buildActivity(BoundPhoneActivity_.class).setup().get();
		phone.mobileEdit.setText("13700000009");
		phone.authCodeButton.performClick();
		TestServer.waitUntil(() -> sentCode("13700000009") != null);
		phone.authCodeEdit.setText(sentCode("13700000009"));
		phone.submitButton.performClick();
		TestServer.waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
		// A refused token leaves the screen open and shows the login-expired toast.
		assertFalse(phone.isFinishing());

		// A direct GET with the same token leads to StartActivity being started with the CLEAR_TOP
		// flag.
		BaseHttpClient.httpGet(ApiUrls.SERVING_ORDER, "expired-token");
		Intent start = shadowOf(phone).getNextStartedActivity();
		assertEquals(StartActivity_.class.getName(), start.getComponent().getClassName());
		assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// A token older than three hours is renewed by logging in again before the call goes out.
		PreferenceHelper.getInstance().clearAllData();
		loginAs("demo", "demo1234");
		PreferenceHelper.getInstance().putString("token", "stale-token");
		// Four hours back is past the limit, so the bind call first logs in again, and the server
		// then sees the renewed token's user, 10001.
		PreferenceHelper.getInstance().putLong("token_update_time", System.currentTimeMillis() - 4 * 3600000L);
		BoundBaiduAccountActivity_ baidu = Robolectric.buildActivity(BoundBaiduAccountActivity_.class).setup().get();
		baidu.usernameEdit.setText("demo_baidu");
		baidu.passwordEdit.setText("bd-demo");
		baidu.submitButton.performClick();
		TestServer.waitUntil(() -> baidu.isFinishing());
		assertEquals("提交成功", lastToast());
		// tokenUser resolves to 10001, so the stale token was replaced by one the server knows.
		assertEquals("10001", tokenUser());
	}
}

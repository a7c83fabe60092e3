/*
 * Login screen fragment offering password login and WeChat login. After the views are bound,
 * afterViews runs initBoot, initView, initData and initEvent in that order. That order means
 * preferences and application exist before the DAO is built and the fields are prefilled. Password
 * login checks the trimmed fields and hands them to LoginManager with an AccountLoginCallback.
 * WeChat login either reuses profile values already cached in PrefsManager or sends an SDK auth
 * request. When the wxlogin flag is set, onResume builds the token URL from the stored code and
 * chains the access-token and user-info requests through callbacks that lead back to wechatLogin.
 */
package com.lanvonia.appclient.ui.login;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.UserPasswordDao;
import com.lanvonia.appclient.db.entity.UserPassword;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.netstate.NetWorkUtil;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.ui.views.TitlePopup;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_account_login)
public class AccountLoginFragment extends BaseFragment {

	@ViewById(R.id.et_username)
	EditText usernameEdit;
	@ViewById(R.id.cet_password)
	EditText passwordEdit;
	@ViewById(R.id.iv_pop_user)
	ImageView popUserIcon;
	@ViewById(R.id.iv_clear)
	ImageView clearIcon;
	@ViewById(R.id.btn_login)
	FButton loginButton;
	@ViewById(R.id.layout_logining)
	LinearLayout loggingLayout;
	@ViewById(R.id.rl_wechat_login)
	RelativeLayout wechatLoginLayout;
	@SystemService
	TelephonyManager telephonyManager;

	/**
	 * Prefilled from stored preferences in initData, then overwritten with the trimmed input just
	 * before a password login starts.
	 */
	private String username = null;
	private String password = null;
	/**
	 * Returned by getName; it stays 初次登录 unless a stored username is found in initData.
	 */
	private String title = "初次登录";
	/**
	 * Created lazily on the first dropdown click and reused afterwards, so its item list is the
	 * one captured at that first click.
	 */
	TitlePopup userListPopup;
	protected LanvoniaApplication application;
	private PreferenceHelper preferences;
	UserPasswordDao userPasswordDao;
	private Bundle savedState;
	/**
	 * Public and static; it holds the IWXAPI created by the most recent auth request in
	 * loginWithWechat and is null until such a request is made.
	 */
	public static IWXAPI wxApi;

	/**
	 * Written in onResume right before fetchAccessToken reads it, so those two steps must keep
	 * that order.
	 */
	private static String tokenRequestUrl = "";
	// AccessToken请求地址
	public static String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
	// 获取用户信息地址
	public static String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

	/**
	 * initBoot must come first because initView needs application for the DAO and initData needs
	 * preferences for the stored credentials.
	 */
	@AfterViews
	void afterViews() {
		initBoot();
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initBoot() {
		preferences = PreferenceHelper.getInstance();
		application = (LanvoniaApplication) getActivity().getApplication();
	}

	public void initView() {
		// The DAO is built here, so initData and the dropdown click both depend on initView having
		// run first.
		userPasswordDao = new UserPasswordDao(application);
		// 微信按钮
		if (!ContractCallback.isWXAppInstalled(getActivity())) {
			// INVISIBLE rather than GONE keeps the button's space in the layout when WeChat is not
			// installed.
			wechatLoginLayout.setVisibility(View.INVISIBLE);
		} else {
			wechatLoginLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		username = preferences.getString("username", null);
		password = preferences.getString("password", null);
		// Empty username and password give the first-login title with the clear icon hidden. A
		// stored username alone is prefilled with the cursor at its end, and both stored fill both
		// fields. A stored password without a username matches no branch and leaves the fields
		// empty.
		if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
			title = "初次登录";
			clearIcon.setVisibility(View.INVISIBLE);
		} else if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
			title = "再次登录页";
			usernameEdit.setText(username);
			usernameEdit.setSelection(username.length());
		} else if (!TextUtils.isEmpty(username)
				&& !TextUtils.isEmpty(password)) {
			usernameEdit.setText(username);
			usernameEdit.setSelection(username.length());
			passwordEdit.setText(password);
			title = "再次登录页";
		}

		// 下拉列表
		List<UserPassword> list = userPasswordDao.getAllUserPasswordDates();
		// The dropdown arrow shows only when at least one saved account exists in the database.
		if (!CollectionUtils.isEmpty(list)) {
			popUserIcon.setVisibility(View.VISIBLE);
		} else {
			popUserIcon.setVisibility(View.GONE);
		}
	}

	public void initEvent() {
		// 输入用户名事件
		usernameEdit.addTextChangedListener(new ClearIconWatcher(this));
		// 用户名输入框焦点事件
		usernameEdit.setOnFocusChangeListener(new AccountFocusListener(this));
	}

	@Click({ R.id.iv_clear, R.id.iv_pop_user, R.id.btn_login, R.id.rl_wechat_login })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login:
			// The attempt is logged with the trimmed username before any check, so attempts that
			// fail validation are logged too.
			DBLogDao.getInstance().saveActionInfo("login",
					2, "action_for_login",
					"user:" + usernameEdit.getText().toString().trim());
			MobclickAgent.onEvent(getActivity(), "login");
			// The network is checked before the fields, so with no connection the empty-field
			// messages never appear.
			if (!NetWorkUtil.isNetworkConnected(getActivity())) {
				showMessage("网络不可用");
				return;
			}
			String userName = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(userName)) {
				showMessage("请输入用户名!");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				showMessage("请输入密码!");
				return;
			}
			// The checked values are kept in the fields and also passed on, so loginWithPassword
			// receives the same strings.
			this.username = userName;
			this.password = password;
			loginWithPassword(this.username, this.password);
			break;
		case R.id.iv_pop_user:
			List<UserPassword> userPasswordDates = userPasswordDao.getAllUserPasswordDates();
			if (!CollectionUtils.isEmpty(userPasswordDates)) {
				List<String> userNames = new ArrayList<String>();
				for (UserPassword login : userPasswordDates) {
					userNames.add(login.getUserName());
				}
				if (this.userListPopup == null) {
					userListPopup = new TitlePopup(getActivity(), usernameEdit.getWidth(), userNames,
							new UserNameDropdownListener(this, userNames));
					// The popup is as wide as the username field and its height is fixed at 140
					// dp, converted to pixels for the device density.
					userListPopup.setHeight((int) DensityUtils.dpToPx(getActivity(), 140.0F));
				}
				userListPopup.show(usernameEdit);
				// Switches the arrow icon to its up state while the popup is shown.
				popUserIcon.setImageResource(R.drawable.select_user_up);
			}
			break;
		case R.id.iv_clear:
			// Only the two input fields are emptied; stored preferences and saved accounts are not
			// touched here.
			usernameEdit.setText("");
			passwordEdit.setText("");
			break;
		case R.id.rl_wechat_login:
			DBLogDao.getInstance().saveActionInfo("login",
					2, "action_for_thirdlogin", null);
			loginWithWechat();
			break;
		default:
			break;
		}
	}

	private void loginWithPassword(String username, String password) {
		LoginManager manager = new LoginManager();
		// Each login builds a new LoginManager, and AccountLoginCallback receives this fragment
		// plus the credentials used.
		manager.login(username, password, LoginManager.TYPE_PASSWORD, new AccountLoginCallback(this, username, password));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is reset to 0 before the request starts, so the code exchange runs once per
		// time the flag is set, even if onResume fires again.
		if (PreferenceHelper.getInstance().getInt("wxlogin", 0) == 1) {
			PreferenceHelper.getInstance().putInt("wxlogin", 0);
			tokenRequestUrl = AccountLoginFragment
					.getCodeRequest(PreferenceHelper.getInstance().getString(
							"WXCode", ""));
			fetchAccessToken();
		}
	}

	private void loginWithWechat() {
		String nickname = PrefsManager.getInstance().getString("nickname", null);
		String headimgurl = PrefsManager.getInstance().getString("headimageurl", null);
		String access_token = PrefsManager.getInstance().getString("access_token", null);
		String openid = PrefsManager.getInstance().getString("open_id", null);
		// If any one of the four cached values is missing, a fresh SDK auth request is sent; only
		// when all four are present does the cached profile go straight to wechatLogin.
		if (StringUtils.isEmpty(nickname) || StringUtils.isEmpty(headimgurl)
				|| StringUtils.isEmpty(access_token) || StringUtils.isEmpty(openid)) {
			// The app id read from PrefsManager under wxAppId is used both to create and to
			// register the API object.
			wxApi = WXAPIFactory.createWXAPI(getActivity(), PrefsManager.getInstance()
					.getString("wxAppId", null), true);
			wxApi.registerApp(PrefsManager.getInstance().getString("wxAppId", null));
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo";
			wxApi.sendReq(req);
		} else {
			WeChatAuthResult wxUserInfo = new WeChatAuthResult();
			wxUserInfo.setNickname(nickname);
			wxUserInfo.setHeadimgurl(headimgurl);
			wxUserInfo.setAccess_token(access_token);
			wxUserInfo.setOpenid(openid);
			wechatLogin(wxUserInfo);
		}
	}

	/**
	 * Fills APPID, SECRET and CODE in the accessTokenUrl template, each value URL-encoded first;
	 * for example the code a b is inserted as a+b.
	 */
	public static String getCodeRequest(String code) {
		// 在模板的副本上替换占位符，模板本身保持不变
		String result = accessTokenUrl.replace(
				"APPID",
				AccountLoginFragment.urlEnodeUTF8(PrefsManager.getInstance().getString("wxAppId",
						null)));
		result = result.replace(
				"SECRET",
				AccountLoginFragment.urlEnodeUTF8(PrefsManager.getInstance().getString(
						"wxSecretId", null)));
		result = result.replace("CODE",
				AccountLoginFragment.urlEnodeUTF8(code));
		return result;
	}

	/**
	 * Fills ACCESS_TOKEN and OPENID in userInfoUrl with URL-encoded values, giving a URL that
	 * fetchUserInfo can request.
	 */
	public static String getUserInfo(String access_token, String openid) {
		// 在模板的副本上替换占位符，模板本身保持不变
		String result = userInfoUrl.replace("ACCESS_TOKEN",
				AccountLoginFragment.urlEnodeUTF8(access_token));
		result = result.replace("OPENID",
				AccountLoginFragment.urlEnodeUTF8(openid));
		return result;
	}

	// 进行URL编码
	public static String urlEnodeUTF8(String str) {
		// Starts as the input, so if encoding throws, the raw string is returned unchanged.
		String result = str;
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// Fetch Access Token
	private void fetchAccessToken() {
		// Uses the URL set in onResume; WeChatAuthCallback handles the response asynchronously.
		BaseHttpClient.httpGetAsync(tokenRequestUrl, new WeChatAuthCallback(this));
	}

	// Fetch User Info
	final void fetchUserInfo(String result) {
		// The parameter is the full request URL passed to httpGetAsync, not a response body.
		BaseHttpClient.httpGetAsync(result, new AccountWeChatUserInfoCallback(this));
	}

	final void wechatLogin(WeChatAuthResult wxUserInfo) {
		// The access token is read from PrefsManager rather than from wxUserInfo, so it must be
		// stored there before this call; a missing token shows an authorization failure alert and
		// stops.
		String access_token = PrefsManager.getInstance().getString(
				"access_token", null);
		if (StringUtils.isEmpty(access_token)) {
			AlertViewHelper.showAlertView(getActivity(), "提示",
					"微信授权失败", "确定", null);
			return;
		}
		// A missing openid stops with a user-info failure alert before any login request is sent.
		if (StringUtils.isEmpty(wxUserInfo.getOpenid())) {
			AlertViewHelper.showAlertView(getActivity(), "提示",
					"获取微信用户信息失败", "确定", null);
			return;
		}
		LoginManager loginManager = new LoginManager();
		loginManager.WXlogin(wxUserInfo.getNickname(), access_token,
				wxUserInfo.getOpenid(), new LoginResultCallback(this, wxUserInfo));
	}

	@Override
	public String getName() {
		// Returns the title chosen in initData.
		return title;
	}

}

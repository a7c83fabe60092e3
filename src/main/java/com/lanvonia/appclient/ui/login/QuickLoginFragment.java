/*
 * Quick-login form that signs a user in with a phone number plus SMS code, or through WeChat
 * authorization. Clicks either request a code (starting a countdown on the code button and posting
 * the number), log in with the SMS code through LoginManager, or start WeChat login; the async
 * callbacks are each given this fragment. WeChat login reuses the cached profile and token in
 * PrefsManager when all four values are present, and otherwise sends an authorization request.
 * When the fragment later resumes with the wxlogin flag set, it builds a token request from the
 * stored code and sends it. The URL templates, the current token request URL and wxApi are static
 * and shared by all instances.
 */
package com.lanvonia.appclient.ui.login;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.UserPasswordDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.netstate.NetWorkUtil;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.ui.views.TitlePopup;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.util.SmsCodeTimer;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * QuickLoginFragment.java
 * 
 * 
 *
 */
@EFragment(R.layout.fragment_quick_login)
public class QuickLoginFragment extends BaseFragment {
    /**
     * Assigned in QuickLoginFragment_.registerViewListener during onCreate.
     */
    @SystemService
    TelephonyManager telephonyManager;
    @ViewById(R.id.et_quick_login_phone)
    EditText phoneEdit;
    @ViewById(R.id.et_quick_login_code)
    EditText codeEdit;
    @ViewById(R.id.quick_login_register_authcode)
    Button authCodeButton;
    @ViewById(R.id.iv_pop_user)
    ImageView popUserImage;
    @ViewById(R.id.btn_quick_login)
    FButton loginButton;
    @ViewById(R.id.layout_logining)
    LinearLayout loggingLayout;
    @ViewById(R.id.rl_wechat_quick_login)
    RelativeLayout wechatLoginLayout;
    /**
     * Set in initBoot. initView needs it to build UserPasswordDao, so initBoot has to run first.
     */
    protected LanvoniaApplication application;
    private PreferenceHelper prefs;

    /**
     * Loaded from preferences in initData, then overwritten with the typed phone and SMS code on
     * each login attempt.
     */
    private String username = null;
    private String password = null;

    private String firstLoginHint = "初次登录";
    TitlePopup loadingDialog;

    private String phone;
    private UserPasswordDao userPasswordDao;
    private Bundle arguments;
    /**
     * Both are set through setUserData by the host. userPhone pre-fills the phone field in
     * initData.
     */
    private String userPhone;
    private int loginRequestType;
    @AfterViews
    void initAll() {
        // The order matters: initBoot sets prefs and application, and initView and initData read
        // them.
        initBoot();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initBoot() {
        prefs = PreferenceHelper.getInstance();
        application = (LanvoniaApplication) getActivity().getApplication();
    }

    /**
     * 未安装微信时隐藏微信登录入口
     */
    public void initView() {
        userPasswordDao = new UserPasswordDao(application);
        // INVISIBLE hides the WeChat entry but keeps its space in the layout.
        if (!ContractCallback.isWXAppInstalled(getActivity())) {
            wechatLoginLayout.setVisibility(View.INVISIBLE);
        } else {
            wechatLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        username = prefs.getString("username", null);
        password = prefs.getString("password", null);
        // Only a non-empty value overwrites the field, so a null or "" phone leaves the field's
        // current text as it is.
        if (!StringUtils.isEmpty(userPhone)) {
            phoneEdit.setText(userPhone);
        }
    }

    public void initEvent() {
    }

    @Click({
            R.id.quick_login_register_authcode,
            R.id.btn_quick_login,
            R.id.rl_wechat_quick_login
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_login_register_authcode: /* 获取验证码 */
                phone = phoneEdit.getText().toString();
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(phone)) {
                    // The only check is a length of exactly 11 characters, so "1234567890a"
                    // passes; a 10-character entry shows the wrong-number message.
                    if (phone.length() == 11) {
                        map.put("mobile", phone);
                        // A SmsCodeTimer with 60000 ms total and 1000 ms steps is started with the
                        // code button before the request is posted, so the countdown begins
                        // whatever the response turns out to be.
                        SmsCodeTimer captchaTimer = new SmsCodeTimer(getActivity(), 60000L,
                                1000L, authCodeButton);
                        captchaTimer.start();
                        submitAuthCodeContent(map);
                    } else {
                        showMessage("号码错误，请重新输入");
                    }
                } else {
                    showMessage("请输入手机号码");
                }
                break;
            case R.id.btn_quick_login: /* 快捷登录 */
                //保存快捷登录按钮点击，登录行为
                DBLogDao.getInstance().saveActionInfo("fast_login", 2,
                        "action_for_fastlogin_login", "user:" + phoneEdit.getText().toString().trim());
                MobclickAgent.onEvent(getActivity(), "login");
                if (!NetWorkUtil.isNetworkConnected(getActivity())) {
                    showMessage("网络不可用");
                    return;
                }
                String phoneString = phoneEdit.getText().toString().trim();
                String authCode = codeEdit.getText().toString().trim();

                if (TextUtils.isEmpty(phoneString)) {
                    showMessage("请输入手机号!");
                    return;
                }

                if (TextUtils.isEmpty(authCode)) {
                    showMessage("请输入验证码!");
                    return;
                }
                // The SMS code is stored in password and passed to LoginManager as the credential.
                username = phoneString;
                password = authCode;

                loginWithSmsCode(username, password);
                break;
            case R.id.rl_wechat_quick_login:
                DBLogDao.getInstance().saveActionInfo("fast_login", 2,
                        "action_for_fastlogin_thirdlogin", null);
                wechatLogin();
                break;
        }
    }

    /**
     * 提交获取验证码请求
     */
    public void submitAuthCodeContent(Map<String, Object> params) {
        // The response goes to a QuickLoginCallback that holds this fragment.
        BaseHttpClient.httpPostAsync(ApiUrls.AUTH_CODE_URL, params, new QuickLoginCallback(this));
    }

    private void loginWithSmsCode(final String uname, final String upwd) {
        LoginManager loginManager = new LoginManager();
        // LoginManager receives login type 6, and FastLoginCallback gets the phone number as well
        // as this fragment.
        loginManager.login(uname, upwd, 6, new FastLoginCallback(this, uname));
    }

    /**
     * 微信登录sdk需要
     */
    public static IWXAPI wxApi;
    /**
     * This static request URL is rebuilt in onResume just before each token request that reads it.
     */
    private static String wxCodeRequestUrl = "";
    public static String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    public static String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    /*
     * 从微信授权返回后，根据保存的code请求access_token
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a later resume does not send a second request
        // with the same code. If WXCode is missing, "" is used as the code.
        if (PreferenceHelper.getInstance().getInt("wxlogin", 0) == 1) {
            PreferenceHelper.getInstance().putInt("wxlogin", 0);
            wxCodeRequestUrl = getCodeRequest(PreferenceHelper.getInstance()
                    .getString("WXCode", ""));
            requestWechatAccessToken();
        }

    }

    /**
     * 微信登录
     */
    private void wechatLogin() {
        String nickname = PrefsManager.getInstance().getString("nickname", null);
        String headimgurl = PrefsManager.getInstance().getString("headimageurl", null);
        String access_token = PrefsManager.getInstance().getString("access_token", null);
        String openid = PrefsManager.getInstance().getString("open_id", null);
        // If any of the four cached values is empty, a new authorization is requested. Otherwise
        // login goes straight ahead with the cached values, and no WeChat request is sent.
        if (StringUtils.isEmpty(nickname) || StringUtils.isEmpty(headimgurl) || StringUtils.isEmpty(access_token)
                || StringUtils.isEmpty(openid)) {
            // The static wxApi is replaced on each authorization request, using the app id stored
            // in PrefsManager.
            wxApi = WXAPIFactory.createWXAPI(
                    getActivity(),
                    PrefsManager.getInstance().getString("wxAppId", null), true);
            wxApi.registerApp(PrefsManager.getInstance().getString("wxAppId", null));
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            // The fragment learns the outcome of this request only through the wxlogin flag and
            // the WXCode value, which onResume reads.
            wxApi.sendReq(req);
        } else {
            WeChatAuthResult authResult = new WeChatAuthResult();
            authResult.setNickname(nickname);
            authResult.setHeadimgurl(headimgurl);
            authResult.setAccess_token(access_token);
            authResult.setOpenid(openid);
            loginWithWechat(authResult);
        }
    }

    /**
     * 拼接用微信code换取access_token的请求地址
     *
     * @param code
     */
    public static String getCodeRequest(String code) {
        String result = null;
        // The APPID, SECRET and CODE placeholders are replaced in that order, each with its
        // URL-encoded value.
        result = accessTokenUrl.replace("APPID",
                urlEnodeUTF8(PrefsManager.getInstance().getString("wxAppId", null)));
        result = result.replace("SECRET",
                urlEnodeUTF8(PrefsManager.getInstance().getString("wxSecretId", null)));
        result = result.replace("CODE", urlEnodeUTF8(code));
        return result;
    }

    public static String getUserInfo(String access_token, String openid) {
        String result = null;
        result = userInfoUrl.replace("ACCESS_TOKEN",
                urlEnodeUTF8(access_token));
        result = result.replace("OPENID", urlEnodeUTF8(openid));
        return result;
    }

    public static String urlEnodeUTF8(String str) {
        // If encoding throws, the stack trace is printed and the input is returned unchanged.
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求微信Access_Token
     */
    private void requestWechatAccessToken() {
        // Uses the static URL that onResume built just before this call.
        BaseHttpClient.httpGetAsync(wxCodeRequestUrl, new WeChatTokenCallback(this));
    }

    /**
     * 请求微信用户信息
     */
    final void fetchUrlContent(final String url) {
        // The response goes to a WeChatUserInfoCallback that holds this fragment.
        BaseHttpClient.httpGetAsync(url, new WeChatUserInfoCallback(this));
    }

    /**
     * wechat完成授权后，根据授权结果登录
     */
    final void loginWithWechat(WeChatAuthResult wxAuthResult) {
        // The token is read from PrefsManager rather than from wxAuthResult, so an empty stored
        // token fails even when the result object carries one.
        String accessToken = PrefsManager.getInstance().getString("access_token", null);
        if (StringUtils.isEmpty(accessToken)) {
            AlertViewHelper.showAlertView(getActivity(), "提示",
                    "微信授权失败", "确定", null);
            return;
        }

        String openId = wxAuthResult.getOpenid();
        if (StringUtils.isEmpty(openId)) {
            AlertViewHelper.showAlertView(getActivity(), "提示",
                    "获取微信用户信息失败", "确定", null);
            return;
        }

        LoginManager loginManager = new LoginManager();
        // The nickname, stored token and openid are sent, and the callback keeps wxAuthResult for
        // its own use.
        loginManager.WXlogin(wxAuthResult.getNickname(), accessToken, openId,
                new UserInfoLoginCallback(this, wxAuthResult));

    }

    public void setUserData(String userPhone , int loginRequestType){
        // For the phone to be pre-filled, this must be called before initData runs; LoginActivity
        // calls it right after creating the fragment and before adding it.
        this.userPhone = userPhone;
        this.loginRequestType = loginRequestType;
    }

    @Override
    public String getName() {
        return null;
    }

}

/*
 * Sends login requests and the calls that follow a successful login. login and WXlogin keep the
 * caller's callback in listener, call onStart and post to the login endpoint with a LoginCallback
 * or WeChatLoginCallback. Those callbacks write the session to preferences and then call
 * checkServingOrder and uploadDeviceInfo. loginAgain replays the last successful login from those
 * stored values.
 */
package com.lanvonia.appclient.submit;

import android.text.TextUtils;
import android.util.Base64;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.util.ChannelUtils;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.mirror.android.common.util.AppUtils;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    // 登录类型
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_WECHAT = 3;
    public static final int TYPE_QQ = 4;
    public static final int TYPE_SINA = 5; 
    public static final int TYPE_USERNAME = 6;// 用户名密码登录

    /**
     * Shared with the callbacks, which read it when the response arrives, so a second login
     * started before the first answers sends both results to the newer callback.
     */
    ResponseCallback listener;

    public void login(String username, String password, int loginType,
            ResponseCallback callback) {
        listener = callback;
        // callback must not be null; onStart runs before any request is sent.
        listener.onStart();
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("type", loginType); 
        // Username and password are Base64 encoded from their bytes in the platform default
        // charset; null values throw here.
        params.put("userName", new String(Base64.encode(username.getBytes(), Base64.DEFAULT)));
        params.put("passWord",
                new String(Base64.encode(password.getBytes(), Base64.DEFAULT)));
        // Left empty here; only WXlogin fills these two fields.
        params.put("accessToken", "");
        params.put("openId", "");
        params.put("deviceType", DeviceInfo.getDeviceModel());
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("appOs", "android");
        BaseHttpClient.httpPostAsync(ApiUrls.LOGIN, params, new LoginCallback(
                this, password, loginType));
    }

    /**
     * 微信登录
     * 
     * @param username 用户名
     * @param accessToken 微信鉴权token
     * @param openID 微信OPENID
     */
    public void WXlogin(String username, String accessToken, String openID,
            ResponseCallback callback) {
        listener = callback;
        listener.onStart();
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("type", TYPE_WECHAT);
        params.put("userName", new String(Base64.encode(username.getBytes(), Base64.DEFAULT)));
        params.put("passWord", "");
        params.put("accessToken", accessToken);
        params.put("openId", openID);
        params.put("deviceType", DeviceInfo.getDeviceModel());
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("appOs", "android");
        BaseHttpClient.httpPostAsync(ApiUrls.LOGIN, params, new WeChatLoginCallback(
                this, accessToken, openID, username));
    }

    public void loginAgain(ResponseCallback callback) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // This is 0 when no login has been stored; 0, like the SMS, QQ and Sina types, matches no
        // branch, so nothing is sent and callback is never called.
        int longinType = preferenceHelper.getInt("longin_type", 0);
        if (longinType == TYPE_PASSWORD) {
            String username = preferenceHelper.getString("username", null);
            String password = preferenceHelper.getString("password", null);
            login(username, password, longinType, callback);
        } else if (longinType == TYPE_WECHAT) {
            // These are the values saved by WeChatLoginCallback on the last successful WeChat
            // login.
            WXlogin(PrefsManager.getInstance().getString("nickname", null),
                    PrefsManager.getInstance().getString("access_token", null),
                    PrefsManager.getInstance().getString("open_id", null), callback);
        }else if (longinType == 6) {
            // User-name login replays like password login and keeps type 6, so it is stored again
            // on success.
            String username = preferenceHelper.getString("username", null);
            String password = preferenceHelper.getString("password", null);
            login(username, password, longinType, callback);
        }
    }

    final void checkServingOrder() {
        // Sends the stored token; ServingOrderCallback saves the result in "is_has_serving_order".
        BaseHttpClient.httpGetAsync(ApiUrls.SERVING_ORDER, PreferenceHelper
                .getInstance().getString("token", null),
                new ServingOrderCallback(this));
    }

    public static void uploadDeviceInfo() {
        String pushToken = UmengRegistrar
                .getRegistrationId(LanvoniaApplication.getAppliactionContext());
        String appVersion = AppUtils.getAppVersionName(LanvoniaApplication.getAppliactionContext());
        String token = PreferenceHelper.getInstance().getString("token", "");
        // Falls back to the session token when no token is stored in preferences.
        if (TextUtils.isEmpty(token)) {
            token = AppSession.getInstance().getToken();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pushToken", pushToken);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("deviceType", DeviceInfo.getDeviceModel());
        params.put("appOs", "android");
        params.put("appVersion", appVersion);
        params.put(
                "marketChannel",
                ChannelUtils.getAppChannelName(LanvoniaApplication.getAppliactionContext()));
        // The response is ignored through EmptyCallback.
        BaseHttpClient.httpPostAsync(ApiUrls.UPLOAD_DEVICE_INFO, token, params,
                new EmptyCallback());
    }

}

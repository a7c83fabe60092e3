/*
 * Handles the answer to a WeChat login started by LoginManager.WXlogin. On success it stores the
 * same session fields as the password login, with an empty password and TYPE_WECHAT as the login
 * type. It also stores the WeChat access token, open id and nickname that loginAgain needs to
 * repeat the login. It then notifies the listener, checks for a serving order and uploads device
 * info.
 */
package com.lanvonia.appclient.submit;

import android.text.TextUtils;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.UserInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;

class WeChatLoginCallback extends JsonResponseCallback<UserInfo> {

    final LoginManager manager;
    final String accessToken;
    final String openId;
    final String nickname;

    /**
     * Argument order is access token, open id, then the user name, which is stored as nickname.
     */
    WeChatLoginCallback(LoginManager manager, String token, String opendid, String username) {
        this.manager = manager;
        this.accessToken = token;
        this.openId = opendid;
        this.nickname = username;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // A null body stores nothing and leaves the listener uncalled.
        if (userInfo != null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            if (!TextUtils.isEmpty(userInfo.getBaiduUserName())) {
                AppSession.getInstance().setToken(userInfo.getToken());
            }
            preferenceHelper.putString("token",
                    userInfo.getToken());
            preferenceHelper.putLong("token_update_time",
                    System.currentTimeMillis());
            PrefsManager.getInstance().putString("tenant_id",
                    userInfo.getUserId());

            preferenceHelper.putString("username",
                    userInfo.getUserName());
            preferenceHelper.putString(
                    "baidu_username",
                    userInfo.getBaiduUserName());
            // Overwrites any password saved by an earlier password login.
            preferenceHelper.putString("password", "");
            // 存放联系方式
            preferenceHelper.putString(
                    "user_phone",
                    userInfo.getTelephone());
            preferenceHelper
                    .putString("pfphone", userInfo.getPfPhone());
            // 存放登陆状态
            preferenceHelper.putBoolean("islogin", true);
            // 存放用户登陆方式
            preferenceHelper.putInt("longin_type", LoginManager.TYPE_WECHAT);
            // 将微信登录需要的信息存本地
            PrefsManager.getInstance().putString("access_token", accessToken);
            // Read back by loginAgain when the stored login type is TYPE_WECHAT.
            PrefsManager.getInstance().putString("open_id", openId);
            PrefsManager.getInstance().putString("nickname", nickname);

            if (manager.listener != null) {
                manager.listener.onSuccess(userInfo);
            }
            // Runs after the token is stored, since it reads "token" from preferences.
            manager.checkServingOrder();
            LoginManager.uploadDeviceInfo();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (manager.listener != null) {
            manager.listener.onFailure(errorMsg);
        }
    }

}

/*
 * Handles the answer to a password or user-name login started by LoginManager.login. On success it
 * writes to preferences the token, the user fields, the password given at login and the login
 * type. It then notifies the manager's listener, checks for a serving order and uploads device
 * info. On failure it only forwards the message.
 */
package com.lanvonia.appclient.submit;

import android.text.TextUtils;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.UserInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;

class LoginCallback extends JsonResponseCallback<UserInfo> {

    final LoginManager manager;
    final String password;
    final int loginType;

    LoginCallback(LoginManager manager, String password, int loginType) {
        this.manager = manager;
        this.password = password;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // A null body writes nothing and never reaches the listener.
        if (userInfo != null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            // The session token is set only when a Baidu user name came back; the "token"
            // preference is written either way.
            if (!TextUtils.isEmpty(userInfo.getBaiduUserName())) {
                AppSession.getInstance().setToken(userInfo.getToken());
            }
            // Stored before checkServingOrder and uploadDeviceInfo run, because both read "token"
            // from preferences.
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
            // Kept so loginAgain can repeat this login with the same credentials.
            preferenceHelper.putString("password", password);
            // 存放联系方式
            preferenceHelper.putString(
                    "user_phone",
                    userInfo.getTelephone());
            preferenceHelper
                    .putString("pfphone", userInfo.getPfPhone());
            // 存放登陆状态
            preferenceHelper.putBoolean("islogin", true);
            // 存放用户登陆方式
            preferenceHelper.putInt("longin_type", loginType);

            if (manager.listener != null) {
                manager.listener.onSuccess(userInfo);
            }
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

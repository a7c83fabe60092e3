/*
 * Handles the WeChat token reply. For a non-null result with errcode 0, the access token is saved
 * to preferences and combined with the openid by QuickLoginFragment.getUserInfo into a string that
 * is passed to fragment.fetchUrlContent. Any other outcome shows the same authorization-failed
 * alert.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;

/***
 * 获取用户的Token成功回调
 */
class WeChatTokenCallback extends JsonResponseCallback<WeChatAuthResult> {

    final QuickLoginFragment fragment;

    WeChatTokenCallback(QuickLoginFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onSuccess(WeChatAuthResult result) {// 通过token获取用户信息
        // A null result, a non-zero errcode and a failed request all show the same alert, so they
        // cannot be told apart on screen.
        if (result != null && result.getErrcode() == 0) {
            String access_token = result.getAccess_token();
            // 保存token值
            PrefsManager.getInstance().putString("access_token", access_token);
            // The token is saved before the next request is made, so it is already stored whatever
            // that request returns.
            String userInfo = QuickLoginFragment.getUserInfo(access_token, result.getOpenid());
            fragment.fetchUrlContent(userInfo);
        } else {
            AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "微信授权失败", "确定", null);
        }
    }

    @Override
    public void onFailure(String errorNo) {
        AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "微信授权失败", "确定", null);
    }
}

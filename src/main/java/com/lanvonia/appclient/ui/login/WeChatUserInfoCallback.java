/*
 * Handles the WeChat user-info reply: a non-null result with errcode 0 goes to
 * fragment.loginWithWechat, while a null result, a non-zero errcode or a failed request all show
 * the same failure alert.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.widget.AlertViewHelper;

/***
 * 获取用户信息回调
 */
class WeChatUserInfoCallback extends JsonResponseCallback<WeChatAuthResult> {

    final QuickLoginFragment fragment;

    WeChatUserInfoCallback(QuickLoginFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onSuccess(WeChatAuthResult result) {
        if (result != null && result.getErrcode() == 0) {
            // The whole result object is passed on, so its profile fields are available to the
            // login step.
            fragment.loginWithWechat(result);
        } else {
            AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "获取微信用户信息失败", "确定", null);
        }
    }

    @Override
    public void onFailure(String errorNo) {
        AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "获取微信用户信息失败", "确定", null);
    }
}

/*
 * Handles the authorization reply, where an errcode of 0 means success: the access token is saved,
 * a user-info URL is built from the token and openid, and the fragment fetches it. A null result,
 * a non-zero errcode or a failed request all show the same authorization-failed alert.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;

class WeChatAuthCallback extends JsonResponseCallback<WeChatAuthResult> {

	final AccountLoginFragment fragment;
	
	WeChatAuthCallback(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(WeChatAuthResult result) {
		WeChatAuthResult weChatAuth = result;
		if (weChatAuth != null && 0 == weChatAuth.getErrcode()) {
			String token = weChatAuth.getAccess_token();
			PrefsManager.getInstance().putString("access_token",token);
			String openid = weChatAuth.getOpenid();
			String userInfoUrl = AccountLoginFragment.getUserInfo(token, openid);
			fragment.fetchUserInfo(userInfoUrl);
		} else {
			AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "微信授权失败", "确定", null);
		}
	}

	@Override
	public void onFailure(String msg) {
		AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "微信授权失败", "确定", null);
	}
}

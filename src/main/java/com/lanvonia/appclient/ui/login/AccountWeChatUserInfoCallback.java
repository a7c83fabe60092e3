/*
 * Handles the WeChat user info reply on the account login screen. An errcode of 0 continues into
 * wechatLogin with the result; any other code, a null result or a request failure shows the same
 * alert.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.widget.AlertViewHelper;

class AccountWeChatUserInfoCallback extends JsonResponseCallback<WeChatAuthResult> {
	
	final AccountLoginFragment fragment;
	
	AccountWeChatUserInfoCallback(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(WeChatAuthResult result) {
		if (result != null && 0 == result.getErrcode()) {
			fragment.wechatLogin(result);
		} else {
			AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "获取微信用户信息失败", "确定", null);
		}
	}

	@Override
	public void onFailure(String msg) {
		AlertViewHelper.showAlertView(fragment.getActivity(), "提示", "获取微信用户信息失败", "确定", null);
	}

}

/*
 * Shows the fragment's clear icon only while the username field has focus and already holds text,
 * and hides it in every other case, each time that field's focus changes.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;
import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener {

	final AccountLoginFragment fragment;
	
	AccountFocusListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus && !TextUtils.isEmpty(fragment.usernameEdit.getText())){
			fragment.clearIcon.setVisibility(View.VISIBLE);
		} else {
			fragment.clearIcon.setVisibility(View.INVISIBLE);
		}
	}
}

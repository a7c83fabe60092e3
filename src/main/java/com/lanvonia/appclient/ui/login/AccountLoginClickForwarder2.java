/*
 * Passes every click it receives straight to the fragment's own onClick, so one handler can serve
 * several views.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

class AccountLoginClickForwarder2 implements View.OnClickListener {

	final AccountLoginFragment_ fragment;
	AccountLoginClickForwarder2(AccountLoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onClick(v);
	}

}

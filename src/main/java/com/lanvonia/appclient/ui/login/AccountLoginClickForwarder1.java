/*
 * Passes every click it receives straight to the fragment's own onClick, so one handler can serve
 * several views.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

class AccountLoginClickForwarder1 implements View.OnClickListener {

	final AccountLoginFragment_ fragment;
	AccountLoginClickForwarder1(AccountLoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onClick(v);
	}

}

/*
 * Forwards login-button clicks to MeFragment's onClick, which logs them and opens login.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

class MoreLoginClickListener implements View.OnClickListener {
	final MeFragment_ fragment;
	MoreLoginClickListener(MeFragment_ fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}

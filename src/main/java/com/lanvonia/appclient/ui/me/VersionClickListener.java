/*
 * Forwards clicks on the version label to MeFragment's onClick, which switches on the view id.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

class VersionClickListener implements View.OnClickListener {
	final MeFragment_ fragment;
	VersionClickListener(MeFragment_ fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View view) {
		fragment.onClick(view);
	}
}

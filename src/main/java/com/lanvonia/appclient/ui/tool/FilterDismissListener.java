/*
 * Pairs with HeaderClickListener, which sets the flag to true when it shows the popup; this
 * listener clears it on dismissal.
 */
package com.lanvonia.appclient.ui.tool;

import android.widget.PopupWindow;

/**
 * However the sort popup closes, the header arrow points down again.
 */
class FilterDismissListener implements PopupWindow.OnDismissListener {

	final WxToolFragment fragment;

	FilterDismissListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.adapter.setFilterOpened(false);
	}
}

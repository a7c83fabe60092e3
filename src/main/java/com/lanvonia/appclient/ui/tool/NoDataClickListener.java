/*
 * Retry handler for the no-data layout.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

/**
 * Tapping the load-failed prompt loads the page cards and the first page of tools again.
 */
class NoDataClickListener implements View.OnClickListener {

	final WxToolFragment fragment;

	NoDataClickListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The layout is hidden first; then both loads restart, with tools reset to rows 0 to 9 in
		// the current sortMode.
		fragment.noDataLayout.setVisibility(View.GONE);
		fragment.loadPageConfig();
		fragment.pageBegin = 0;
		fragment.pageEnd = 9;
		fragment.loadTools(fragment.pageBegin, fragment.pageEnd, fragment.sortMode);
	}
}

/*
 * Opens the sort popup only when the tapped header's id equals the adapter's tool header id.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Tapping the sort header opens the sort popup below it. The card section's header is empty and
 * opens nothing.
 */
class HeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {

	final WxToolFragment fragment;

	HeaderClickListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
			boolean currentlySticky) {
		if (headerId == fragment.adapter.getToolHeaderId()) {
			// The flag is set before the popup is shown, and FilterDismissListener clears it when
			// the popup closes.
			fragment.adapter.setFilterOpened(true);
			fragment.filterPopup.showAsDropDown(header, 0);
		}
	}
}

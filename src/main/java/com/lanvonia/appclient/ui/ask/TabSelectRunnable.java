/*
 * Runnable for TalentListActivity that selects the tab at a given position and then clears the
 * activity's firstLoad flag.
 */
package com.lanvonia.appclient.ui.ask;

import android.support.design.widget.TabLayout;

/**
 * Selects the tab at the given index once the tabs are laid out. Selecting it opens its fragment;
 * selections after this one are logged.
 */
class TabSelectRunnable implements Runnable {

	final TalentListActivity activity;
	final int position;

	TabSelectRunnable(TalentListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
		// An out-of-range position finds no tab, and firstLoad is still cleared.
		if (tab != null) {
			tab.select();
		}
		// Cleared only after the select, so that selection still sees firstLoad as true.
		activity.firstLoad = false;
	}
}

/*
 * Runnable that selects one tab of the activity's TabLayout by index at the time it runs.
 */
package com.lanvonia.appclient.ui.tool;

import android.support.design.widget.TabLayout;

/**
 * Selects a tab once all tabs have been added; the selection shows that tab's category.
 */
class TabSelectRunnable implements Runnable {

	final WxToolListActivity activity;
	final int index;

	TabSelectRunnable(WxToolListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		TabLayout.Tab tab = activity.tabLayout.getTabAt(index);
		// getTabAt returns null for an index out of range, and then nothing is selected.
		if (tab != null) {
			tab.select();
		}
	}
}

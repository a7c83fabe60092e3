/*
 * On each click, switches a HotKeywordRecomendItem between expanded and collapsed and then flips
 * its flag.
 */
package com.lanvonia.appclient.ui.tool.analyse.views;

import android.view.View;

class HotKeywordToggleListener implements View.OnClickListener {
	final HotKeywordRecomendItem item;

	HotKeywordToggleListener(HotKeywordRecomendItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.expanded) {
			item.collapse();
		} else {
			item.expand();
		}
		// The flag is flipped after the view change, so the branch above acts on the state from
		// before the tap.
		item.expanded = !item.expanded;
	}

}

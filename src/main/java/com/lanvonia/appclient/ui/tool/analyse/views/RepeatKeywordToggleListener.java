/*
 * Shared by an item's collapsed and expanded layouts, and picks the action from the clicked view's
 * id. A tap on the collapsed layout shows the expanded one, and a tap on the expanded layout
 * collapses it again.
 */
package com.lanvonia.appclient.ui.tool.analyse.views;

import android.view.View;

import com.lanvonia.appclient.R;

class RepeatKeywordToggleListener implements View.OnClickListener {
	final AnalyseRepeatKeywordItem item;

	RepeatKeywordToggleListener(AnalyseRepeatKeywordItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_repeat_close_layout:
			item.expandLayout.setVisibility(View.VISIBLE);
			item.closeLayout.setVisibility(View.GONE);
			break;
		case R.id.ll_repeat_expand_layout:
			item.expandLayout.setVisibility(View.GONE);
			item.closeLayout.setVisibility(View.VISIBLE);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

}

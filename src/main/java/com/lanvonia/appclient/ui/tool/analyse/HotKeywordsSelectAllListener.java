/*
 * Sets every entry of the hot keywords checkedItems map to one shared state, toggled by the
 * allChecked flag, switches the button label and redraws the list.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

class HotKeywordsSelectAllListener implements View.OnClickListener {

	final HotKeywordsRecomActivity activity;

	HotKeywordsSelectAllListener(
			HotKeywordsRecomActivity hotkeywordsrecomactivity) {
		activity = hotkeywordsrecomactivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkedItems == null) {
			return;
		} else {
			if (activity.allChecked) {
				// Indexes 0 to size minus 1 are assumed to be the loaded rows, which the load
				// callback keeps by adding keys in order.
				for (int i = 0; i < activity.checkedItems.size(); i++) {
					activity.checkedItems.put(i, false);
				}
				activity.checkAllTv.setText("全选");
				activity.allChecked = false;
			} else {
				for (int i = 0; i < activity.checkedItems.size(); i++) {
					activity.checkedItems.put(i, true);
				}
				activity.checkAllTv.setText("取消");
				activity.allChecked = true;
			}
			// The adapter reads checkedItems during binding, so this refresh makes the icons match
			// the map.
			activity.adapter.notifyDataSetChanged();
		}
	}
}

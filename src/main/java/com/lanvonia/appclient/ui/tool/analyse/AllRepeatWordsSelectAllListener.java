/*
 * Flips every entry of the activity's checkedItems map to all checked or all unchecked, switches
 * the button label, then has the adapter redraw the rows from the map.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

class AllRepeatWordsSelectAllListener implements View.OnClickListener {

	final AllRepeatWordsActivity activity;

	AllRepeatWordsSelectAllListener(AllRepeatWordsActivity allrepeatwordsactivity) {
		activity = allrepeatwordsactivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkedItems == null) {
			return;
		} else {
			if (activity.allChecked) {
				// Keys are assumed to run from 0 to size minus 1, one per loaded row.
				for (int i = 0; i < activity.checkedItems.size(); i++) {
					activity.checkedItems.put(i, false);
				}
				activity.checkAllText.setText("全选");
				activity.allChecked = false;
			} else {
				for (int i = 0; i < activity.checkedItems.size(); i++) {
					activity.checkedItems.put(i, true);
				}
				activity.checkAllText.setText("取消");
				activity.allChecked = true;
			}
			// Without this refresh the rows on screen would keep their old icons.
			activity.repeatWordsAdapter.notifyDataSetChanged();
		}
	}
}

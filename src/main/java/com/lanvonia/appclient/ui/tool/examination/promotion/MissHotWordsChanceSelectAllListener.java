/*
 * Switches every row of MissHotWordsChanceActivity between all checked and all unchecked. It
 * updates checkedStates, the button text and allChecked, and then refreshes the list.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

class MissHotWordsChanceSelectAllListener implements View.OnClickListener {

	final MissHotWordsChanceActivity activity;

	MissHotWordsChanceSelectAllListener(MissHotWordsChanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkedStates == null) {
			return;
		}

		if (activity.allChecked) {
			// The loops assume checkedStates keys run from 0 to size minus 1. With 15 states, keys
			// 0 to 14 are set.
			for (int i = 0; i < activity.checkedStates.size(); i++) {
				activity.checkedStates.put(i, false);
			}
			activity.checkAllText.setText("全选");
			activity.allChecked = false;
		} else {
			for (int i = 0; i < activity.checkedStates.size(); i++) {
				activity.checkedStates.put(i, true);
			}
			activity.checkAllText.setText("取消");
			activity.allChecked = true;
		}
		// Only the states changed above, so the adapter must rebind the rows for their images to
		// follow.
		activity.adapter.notifyDataSetChanged();
	}

}

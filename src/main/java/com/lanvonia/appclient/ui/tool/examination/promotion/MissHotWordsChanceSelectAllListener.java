package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

class MissHotWordsChanceSelectAllListener implements View.OnClickListener {

	final MissHotWordsChanceActivity activity;

	MissHotWordsChanceSelectAllListener(MissHotWordsChanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkedItems == null) {
			return;
		}

		if (activity.allSelected) {
			for (int i = 0; i < activity.checkedItems.size(); i++) {
				activity.checkedItems.put(i, false);
			}
			activity.selectAllText.setText("全选");
			activity.allSelected = false;
		} else {
			for (int i = 0; i < activity.checkedItems.size(); i++) {
				activity.checkedItems.put(i, true);
			}
			activity.selectAllText.setText("取消");
			activity.allSelected = true;
		}
		activity.adapter.notifyDataSetChanged();
	}

}

/*
 * Toggles the check mark of a tapped row in the MissHotWordsChanceActivity list. It flips both the
 * check_iv image and that position's entry in the activity's checkedStates.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;

class MissHotWordsChanceItemClickListener implements AdapterView.OnItemClickListener {

	final MissHotWordsChanceActivity activity;

	MissHotWordsChanceItemClickListener(MissHotWordsChanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = activity.adapter.getCount();
		// A position equal to the adapter count is the row after the last item and is ignored.
		// With 15 items, position 15 does nothing.
		if (position != index) {
			ImageView checkView = (ImageView) view.findViewById(R.id.check_iv);
			if (activity.checkedStates.get(position)) {
				checkView.setImageResource(R.drawable.keyword_not_checked);
				activity.checkedStates.put(position, false);
			} else {
				checkView.setImageResource(R.drawable.keyword_checked);
				activity.checkedStates.put(position, true);
			}
		}
	}

}

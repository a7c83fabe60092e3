/*
 * Toggles the check mark of a tapped row in the HighRiskSearchWordsActivity list by flipping both
 * the check_iv background and the entry for that position in the activity's checkedItems.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;

class HighRiskItemClickListener implements AdapterView.OnItemClickListener {

	final HighRiskSearchWordsActivity activity;

	HighRiskItemClickListener(HighRiskSearchWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = activity.adapter.getCount();
		// A position equal to the adapter count is the row after the last item, so it is skipped.
		// With 20 items, positions 0 to 19 toggle and position 20 does nothing.
		if (position != index) {
			ImageView checkView = (ImageView) view.findViewById(R.id.check_iv);
			if (activity.checkedItems.get(position)) {
				checkView.setBackgroundResource(R.drawable.keyword_not_checked);
				activity.checkedItems.put(position, false);
			} else {
				checkView.setBackgroundResource(R.drawable.keyword_checked);
				activity.checkedItems.put(position, true);
			}
		}
	}

}

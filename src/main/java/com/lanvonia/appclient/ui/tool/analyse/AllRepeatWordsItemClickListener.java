/*
 * Toggles the check mark of a tapped row on the repeat-words list and records the new state in the
 * activity's checkedItems map under that row's position, so the map and the visible icons agree.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;

class AllRepeatWordsItemClickListener implements AdapterView.OnItemClickListener {

	final AllRepeatWordsActivity activity;

	AllRepeatWordsItemClickListener(AllRepeatWordsActivity allrepeatwordsactivity) {
		activity = allrepeatwordsactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// A position equal to the adapter count is the row just past the adapter's items, so taps
		// on it are ignored.
		if (position != activity.repeatWordsAdapter.getCount()) {

			ImageView checkedIv = (ImageView) view.findViewById(R.id.checked_iv);
			ImageView notCheckedIv = (ImageView) view.findViewById(R.id.not_checked_iv);

			// The row's current icon decides the new state, so a checked row becomes unchecked and
			// the reverse.
			if (checkedIv.getVisibility() == View.VISIBLE) {
				checkedIv.setVisibility(View.GONE);
				notCheckedIv.setVisibility(View.VISIBLE);
				activity.checkedItems.put(position, false);
			} else {
				checkedIv.setVisibility(View.VISIBLE);
				notCheckedIv.setVisibility(View.GONE);
				activity.checkedItems.put(position, true);
			}

		}
	}
}

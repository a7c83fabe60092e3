/*
 * Toggles the check mark of a tapped hot keywords row and stores the new state in the activity's
 * checkedItems map under that row's position.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;

class HotKeywordsItemClickListener implements AdapterView.OnItemClickListener {
	final HotKeywordsRecomActivity activity;

	HotKeywordsItemClickListener(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
		activity = hotkeywordsrecomactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// The row one past the adapter's items has no keyword and is ignored.
		if (position != activity.adapter.getCount()) {
			ImageView checkedIv = (ImageView) view.findViewById(R.id.checked_iv);
			ImageView notCheckedIv = (ImageView) view.findViewById(R.id.not_checked_iv);

			// The icon now on screen decides the flip, and the map is updated to match, so
			// select-all and submission see the same state.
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

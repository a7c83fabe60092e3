/*
 * Opens a detail popup showing the full name of a long-pressed repeat word group and keeps at most
 * one such popup in the activity's repeatWordsHelper field.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.http.entity.analyse.RepeatWordGroup;
import com.lanvonia.appclient.ui.tool.analyse.views.DetailPopupWindow;

class AllRepeatWordsLongClickListener implements AdapterView.OnItemLongClickListener {

	final AllRepeatWordsActivity activity;

	AllRepeatWordsLongClickListener(AllRepeatWordsActivity allrepeatwordsactivity) {

		activity = allrepeatwordsactivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
		// The row one past the adapter's items has no group behind it, so it is skipped.
		if (position != activity.repeatWordsAdapter.getCount()) {
			String name = ((RepeatWordGroup) activity.repeatWords.get(position)).getName();
			// The earlier popup is dismissed and cleared first, so long-pressing a second row
			// replaces it instead of stacking a new popup.
			if (activity.repeatWordsHelper != null) {
				activity.repeatWordsHelper.dismiss();
				activity.repeatWordsHelper = null;
			}
			activity.repeatWordsHelper = new DetailPopupWindow(activity.mApp);
			activity.repeatWordsHelper.setPopupContent(name);
			activity.repeatWordsHelper.showPopup(view);
		}
		// Returning true consumes the long press even on the skipped row, so no item click follows
		// it.
		return true;
	}
}

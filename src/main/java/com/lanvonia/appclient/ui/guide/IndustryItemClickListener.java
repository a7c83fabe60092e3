/*
 * Item click handler for the industry list. It writes the selection into IndustryGuideActivity's
 * shared fields, which SubmitClickListener reads later.
 */
package com.lanvonia.appclient.ui.guide;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selecting a row sets the position, the adapter highlight and the trade code from the same row.
 */
class IndustryItemClickListener implements AdapterView.OnItemClickListener {

	final IndustryGuideActivity activity;

	IndustryItemClickListener(IndustryGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.adapter.setSelectedPosition(position);
		// industries must be the same list the adapter shows, or this position would name the
		// wrong row or run past the end.
		activity.tradeCode = activity.industries.get(position).getBusinessCode();
		// Redraws the rows so the highlight moves.
		activity.adapter.notifyDataSetInvalidated();
	}
}

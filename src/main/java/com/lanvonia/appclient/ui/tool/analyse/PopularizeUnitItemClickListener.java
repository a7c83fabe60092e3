/*
 * Records the tapped unit as the single selection: its position for the check mark and its id for
 * the later submission.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.http.entity.analyse.IdNameItem;

class PopularizeUnitItemClickListener implements AdapterView.OnItemClickListener {

	final PopularizeUnitActivity activity;

	PopularizeUnitItemClickListener(PopularizeUnitActivity popularizeunitactivity) {
		activity = popularizeunitactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Ignores the row just past the adapter's items.
		if (position != activity.adapter.getCount()) {
			activity.selectedIndex = position;
			// Redraws every row, so the old selection loses its check mark.
			activity.adapter.notifyDataSetChanged();
			// unitList and the adapter hold the same items in order, so the position finds the
			// tapped unit's id.
			activity.adGroupId = ((IdNameItem)activity.unitList.get(position)).getId();
		}
	}
}

/*
 * Shows each ad group's name in the unit list and marks only the row at the activity's
 * selectedIndex as checked, giving a single choice.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Context;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.analyse.IdNameItem;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

class PopularizeUnitAdapter extends HolderAdapter<IdNameItem> {

	final PopularizeUnitActivity activity;

	PopularizeUnitAdapter(PopularizeUnitActivity popularizeunitactivity,
			Context context, int layoutId) {
		super(context, layoutId);
		this.activity = popularizeunitactivity;
	}

	@Override
	protected void convert(ViewHolder viewholder, IdNameItem idNameOption) {
		viewholder.setText(R.id.unit_tv, idNameOption.getName());

		// One index is compared with each row's position, so choosing a new row unchecks the old
		// one on the next refresh.
		if (viewholder.getPosition() == activity.selectedIndex) {
			viewholder.setImageResource(R.id.check_iv,
					R.drawable.unit_checked);
		} else {
			viewholder.setImageResource(R.id.check_iv,
					R.drawable.unit_not_checked);
		}
	}
}

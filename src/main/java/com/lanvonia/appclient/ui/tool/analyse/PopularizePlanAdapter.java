/*
 * Fills each row of the plan choice list with the plan's name; the item click and load callback
 * listeners use the same data through the activity's planList.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Context;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.analyse.IdNameItem;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 计划选择页面，计划选择Adapter
 */
class PopularizePlanAdapter extends HolderAdapter<IdNameItem> {

	/**
	 * Kept for the activity link, though convert uses only the item.
	 */
	final PopularizePlanActivity activity;

	PopularizePlanAdapter(PopularizePlanActivity popularizeplanactivity,
			Context context, int layoutId) {
		super(context, layoutId);
		this.activity = popularizeplanactivity;
	}

	@Override
	protected void convert(ViewHolder viewholder, IdNameItem idNameItem) {
		// Only the name is shown; the id is read from planList when a row is tapped.
		viewholder.setText(R.id.plan_tv, idNameItem.getName());
	}
}

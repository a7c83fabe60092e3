/*
 * Click handler for one cell of InterestsAreaActivity's grid. It holds the cell's model, its two
 * views and its position, all captured when the cell was bound. It flips isChoose between 1 and 0
 * and keeps selectionMap, keyed by position, in step. Only selecting writes a log entry through
 * DBLogDao.
 */
package com.lanvonia.appclient.ui.guide;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.guide.model.InterestItem;

/**
 * Toggles one grid item: the model, the row's look and the activity's selectionMap, then the
 * submit button colour.
 */
class InterestItemClickListener implements View.OnClickListener {

	final InterestsAreaActivity.AreaAdapter adapter;
	final InterestItem interestItem;
	final ImageView iconView;
	final TextView nameView;
	final int position;

	InterestItemClickListener(InterestsAreaActivity.AreaAdapter adapter, InterestItem interestItem,
			ImageView iconView, TextView nameView, int position) {
		this.adapter = adapter;
		this.interestItem = interestItem;
		this.iconView = iconView;
		this.nameView = nameView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The rows are inflated with the activity as their context.
		InterestsAreaActivity activity = (InterestsAreaActivity) iconView.getContext();
		// Any value other than 1 counts as unchosen here, so such a cell becomes chosen.
		if (1 == interestItem.getIsChoose()) {
			interestItem.setIsChoose(0);
			// Keys are grid positions, so selectionMap holds entries only for chosen cells.
			activity.selectionMap.remove(position);
			iconView.setBackgroundResource(R.drawable.shape_interest_area_circle_gray);
			nameView.setTextColor(Color.parseColor("#888888"));
		} else {
			interestItem.setIsChoose(1);
			activity.selectionMap.put(position, true);
			iconView.setBackgroundResource(R.drawable.shape_interest_area_circle_yellow);
			nameView.setTextColor(Color.parseColor("#212121"));
			DBLogDao.getInstance().saveActionInfo("my_hobby", 2, "action_for_select_item",
					"hobbyItem:" + interestItem.getName());
		}
		// Runs after both branches, so the button look follows the new selection.
		activity.changeButtonSate();
	}
}

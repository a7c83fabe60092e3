/*
 * Opens the unit choice screen for a tapped plan, passing the plan's id and name together with the
 * keywords this screen received.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.http.entity.analyse.IdNameItem;
import com.lanvonia.appclient.util.FragmentFactory;

class PopularizePlanItemClickListener implements AdapterView.OnItemClickListener {

	final PopularizePlanActivity activity;

	PopularizePlanItemClickListener(PopularizePlanActivity popularizeplanactivity) {
		activity = popularizeplanactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// The row just past the adapter's items has no plan and is ignored.
		if (position != activity.adapter.getCount()) {
			// planList and the adapter are filled together by the load callback, so the position
			// indexes both.
			IdNameItem idnamePair = (IdNameItem) activity.planList.get(position);
			// A null entry in planList does nothing.
			if (idnamePair != null) {
				Bundle bundle = new Bundle();
				bundle.putLong("planId", idnamePair.getId());
				bundle.putString("planName", idnamePair.getName());
				// The keywords are passed on so the unit screen can submit them.
				bundle.putString("keywords", activity.keywords);

				activity.startActivity(
						FragmentFactory.get(PopularizeUnitActivity.class),
						bundle);
			}
		}
	}
}

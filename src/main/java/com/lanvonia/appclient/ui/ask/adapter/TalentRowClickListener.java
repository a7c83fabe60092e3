/*
 * Keeps the parent, position and talent captured when the row was bound and uses them at tap time.
 * The screen that opens is whatever class FragmentFactory.get returns for TalentDetailsActivity.
 */
package com.lanvonia.appclient.ui.ask.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.ask.TalentDetailsActivity;
import com.lanvonia.appclient.ui.ask.model.TalentInfo;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped talent row is first passed to the list's own item listener, as a plain row tap would
 * be, then the talent's details open with its id as "expertId".
 */
class TalentRowClickListener implements View.OnClickListener {

	final ViewGroup parent;
	final int position;
	final TalentInfo talent;

	TalentRowClickListener(ViewGroup parent, int position, TalentInfo talent) {
		this.parent = parent;
		this.position = position;
		this.talent = talent;
	}

	@Override
	public void onClick(View v) {
		// A parent that is not an AdapterView gets no item-click forwarding, but the details
		// screen still opens.
		if (parent instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) parent;
			// The id is read from the list at this position, so it matches what a plain row tap
			// would pass.
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		}
		Intent intent = new Intent(v.getContext(), FragmentFactory.get(TalentDetailsActivity.class));
		intent.putExtra("expertId", talent.getExpertId());
		v.getContext().startActivity(intent);
	}
}

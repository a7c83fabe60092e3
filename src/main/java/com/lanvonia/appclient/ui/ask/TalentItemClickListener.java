/*
 * Item click handler for TalentListFragment's talent list. It maps the tapped position to an
 * adapter index and navigates to TalentDetailsActivity with that talent's id.
 */
package com.lanvonia.appclient.ui.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.ask.model.TalentInfo;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped row opens that talent's details, passing its id as "expertId".
 */
class TalentItemClickListener implements AdapterView.OnItemClickListener {

	final TalentListFragment fragment;

	TalentItemClickListener(TalentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header views, so the header count is taken off first.
		int index = position - fragment.talentListView.getHeaderViewsCount();
		// Header rows give a negative index and footer rows an index at or past the adapter's
		// count; both are ignored.
		if (index < 0 || index >= fragment.adapter.getCount()) {
			return;
		}
		TalentInfo talent = fragment.adapter.getItem(index);
		Bundle bundle = new Bundle();
		bundle.putInt("expertId", talent.getExpertId());
		// Navigation goes through the fragment's navigateTo, with the target class taken from
		// FragmentFactory.
		fragment.navigateTo(FragmentFactory.get(TalentDetailsActivity.class), bundle);
	}
}

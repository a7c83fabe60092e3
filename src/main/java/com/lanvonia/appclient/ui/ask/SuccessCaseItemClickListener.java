/*
 * Item click handler for the talent details list. It converts the list position to an index into
 * the activity's success-case list, then starts TalentSuccessDetailsActivity with that case's id
 * and, once the talent has loaded, the talent's avatar URL.
 */
package com.lanvonia.appclient.ui.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.ask.model.SuccessCase;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped success case opens its conversation, with the talent's avatar for the answers. The
 * header and the footer are not cases.
 */
class SuccessCaseItemClickListener implements AdapterView.OnItemClickListener {

	final TalentDetailsActivity activity;

	SuccessCaseItemClickListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views shift the positions; for example, one header and position 3 give case index
		// 2.
		int index = position - activity.talentDetailsList.getHeaderViewsCount();
		// Taps on headers, on the footer or past the last case fall outside the list and are
		// ignored.
		if (index < 0 || index >= activity.successCases.size()) {
			return;
		}
		SuccessCase successCase = activity.successCases.get(index);
		Bundle bundle = new Bundle();
		bundle.putInt("successCaseId", successCase.getSuccessCaseId());
		// Before the talent info arrives, no avatar URL is passed.
		if (activity.talent != null) {
			bundle.putString("expertIconUrl", activity.talent.getExpertPicUrl());
		}
		activity.startActivity(FragmentFactory.get(TalentSuccessDetailsActivity.class), bundle);
	}
}

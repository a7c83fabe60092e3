/*
 * Click handler that toggles the introduction text view inside the clicked view between three
 * lines and unlimited lines.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;
import android.widget.TextView;

import com.lanvonia.appclient.R;

/**
 * A tap on the detailed introduction folds it to three lines, and a second tap shows it whole.
 */
class IntroductContentClickListener implements View.OnClickListener {

	static final int FOLDED_LINES = 3;

	final TalentDetailsActivity activity;

	IntroductContentClickListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text view is looked up inside the clicked view, so the listener must be set on that
		// view or one of its ancestors; otherwise the tap does nothing.
		TextView content = (TextView) v.findViewById(R.id.tv_introduct_content);
		if (content == null) {
			return;
		}
		// Any limit other than three, unlimited included, folds to three on the next tap.
		if (content.getMaxLines() == FOLDED_LINES) {
			content.setMaxLines(Integer.MAX_VALUE);
		} else {
			content.setMaxLines(FOLDED_LINES);
		}
	}
}

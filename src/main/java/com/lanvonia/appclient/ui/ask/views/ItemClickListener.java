/*
 * Lets the whole service project row act as the touch area of its checkbox by flipping the
 * checkbox on each tap.
 */
package com.lanvonia.appclient.ui.ask.views;

import android.view.View;

/**
 * A tap anywhere on the row checks or unchecks its service item.
 */
class ItemClickListener implements View.OnClickListener {

	final TalentServiceProjectHeadItem item;

	ItemClickListener(TalentServiceProjectHeadItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// setChecked calls the checkbox's own change listener, if one is set, whenever the state
		// changes.
		item.checkBox.setChecked(!item.checkBox.isChecked());
	}
}

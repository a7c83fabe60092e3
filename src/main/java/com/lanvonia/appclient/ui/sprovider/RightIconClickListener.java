/*
 * Shows the activity's category popup as a drop-down anchored to its title bar when the sort icon
 * is tapped, with no horizontal offset.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

/**
 * The sort icon drops the category list down under the title bar.
 */
class RightIconClickListener implements View.OnClickListener {

	final AllServiceProviderActivity activity;

	RightIconClickListener(AllServiceProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.categoryPopup.showAsDropDown(activity.titleBar, 0);
	}
}

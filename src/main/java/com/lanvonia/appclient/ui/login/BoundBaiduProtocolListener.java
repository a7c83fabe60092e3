/*
 * On click, opens ServiceProtocolUrlActivity using the intent that FragmentFactory builds for that
 * class.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

class BoundBaiduProtocolListener implements View.OnClickListener {

	final BoundBaiduAccountActivity activity;
	
	BoundBaiduProtocolListener(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(FragmentFactory.get(ServiceProtocolUrlActivity.class));
	}

}

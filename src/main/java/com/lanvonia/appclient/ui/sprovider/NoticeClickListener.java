/*
 * Reads spApplyUrl and the applyNoticeView label at tap time and passes them as linkUrl and
 * linkTitle to the activity's startActivity with FragmentFactory.get(WebBrowserActivity.class), so
 * the page title matches the notice text on screen.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.ui.WebBrowserActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Opens the application notice page. Before its address has loaded the tap does nothing.
 */
class NoticeClickListener implements View.OnClickListener {

	final ApplyToProviderActivity activity;

	NoticeClickListener(ApplyToProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty treats null and "" alike, so neither starts the browser.
		if (TextUtils.isEmpty(activity.spApplyUrl)) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("linkUrl", activity.spApplyUrl);
		bundle.putString("linkTitle", activity.applyNoticeView.getText().toString());
		activity.startActivity(FragmentFactory.get(WebBrowserActivity.class), bundle);
	}
}

/*
 * Sends the selected keywords to the plan choice screen, or shows a prompt when the activity's
 * builder returns null.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

class HotKeywordsPopularizeListener implements View.OnClickListener {

	final HotKeywordsRecomActivity activity;

	HotKeywordsPopularizeListener(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
		activity = hotkeywordsrecomactivity;
	}

	@Override
	public void onClick(View v) {
		String keywords = activity.buildSelectedKeywordsText();

		// A null result from buildSelectedKeywordsText is treated as no selection, and nothing is
		// started.
		if (keywords == null) {
			activity.showMessage("请选择您要上传的关键词");
			return;
		} else {
			Bundle bundle = new Bundle();
			// The selected text travels under the key keywords to PopularizePlanActivity.
			bundle.putString("keywords", keywords);
			activity.startActivity(
					FragmentFactory.get(PopularizePlanActivity.class), bundle);
		}
	}
}

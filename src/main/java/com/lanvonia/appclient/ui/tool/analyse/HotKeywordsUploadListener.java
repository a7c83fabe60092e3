/*
 * Builds the selected keywords text and, if anything is selected, submits it through the activity
 * with a content field and a fixed taskType.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class HotKeywordsUploadListener implements View.OnClickListener {

	final HotKeywordsRecomActivity activity;

	HotKeywordsUploadListener(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
		activity = hotkeywordsrecomactivity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.buildSelectedKeywordsText();
		// A null result means no keyword is selected, and only a prompt is shown.
		if (content != null) {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("content", content);
			// taskType is sent as a string, not a number.
			paramsMap.put("taskType", "411");
			activity.submitKeywords(paramsMap);
		} else {
			activity.showMessage("请您选择关键词");
		}
	}
}

/*
 * Submits the selected keywords as an analysis task: the text from buildShareText goes out as
 * content with task type 410, and a null text brings up a prompt to pick keywords instead.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 提交点击监听器
 * 
 */
class RepeatWordsSubmitListener implements View.OnClickListener {
	final AllRepeatWordsActivity activity;

	RepeatWordsSubmitListener(AllRepeatWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String content = activity.buildShareText();
		if (content != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("content", content);
			params.put("taskType", "410");
			activity.submitAnalysis(params);
		} else {
			activity.showMessage("请您选择关键词");
		}

	}
}

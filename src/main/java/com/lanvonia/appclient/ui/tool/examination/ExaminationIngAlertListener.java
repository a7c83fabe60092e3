/*
 * Alert callback for the interrupted-detection dialog; it ignores the clicked position, so every
 * button closes the in-progress examination screen.
 */
package com.lanvonia.appclient.ui.tool.examination;

import com.lanvonia.appclient.widget.AlertViewHelper;

/**
 * 中断检测回调
 */
class ExaminationIngAlertListener implements
		AlertViewHelper.AlertViewClickListener {

	final ExaminationIngActivity activity;

	ExaminationIngAlertListener(ExaminationIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnAlertViewClick(int position) {
		activity.finish();
	}
}

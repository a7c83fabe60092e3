/*
 * Retry click on the report: it sets the submit button with (false, false) before resubmitting, so
 * the button changes state before the request starts.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

/**
 * 报告体检重试
 */
class ExaminationReportRetryListener implements View.OnClickListener {

	final ExaminationReportActivity activity;

	ExaminationReportRetryListener(ExaminationReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.updateSubmitButton(false, false);
		activity.submitExamination();
	}
}

/*
 * Pull-to-refresh listener for the report list; each pull asks the activity to reload the report.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 报告刷新事件
 */
class ExaminationReportRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final ExaminationReportActivity activity;

	ExaminationReportRefreshListener(
			ExaminationReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.loadReport();
	}
}

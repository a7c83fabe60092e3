/*
 * List adapter for report items; it hands each row's holder and data item to the report activity,
 * so the row binding logic lives with the activity's state.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Context;

import com.lanvonia.appclient.http.model.HeReportDetail;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 报告列表适配器
 */
class ExaminationReportAdapter extends
		HolderAdapter<HeReportDetail> {

	final ExaminationReportActivity activity;

	ExaminationReportAdapter(
			ExaminationReportActivity activity,
			Context context, int resource) {
		super(context, resource);
		this.activity = activity;
	}

	@Override
	protected void bindItem(ViewHolder holder,
			HeReportDetail dataItem) {
		activity.bindProblemItem(holder, dataItem);
	}
}

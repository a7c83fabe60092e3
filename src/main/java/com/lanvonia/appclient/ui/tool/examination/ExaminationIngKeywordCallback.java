/*
 * Turns a keyword-scan response into progress lines for the in-progress examination screen's scan
 * tips, one line per ad group that has at least one keyword.
 */
package com.lanvonia.appclient.ui.tool.examination;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.AnalystListResult;
import com.lanvonia.appclient.http.model.AdgroupKeywords;
import com.mirror.android.common.util.CollectionUtils;

/**
 * 检测扫描关键词回调
 */
class ExaminationIngKeywordCallback extends
		JsonResponseCallback<AnalystListResult> {

	final ExaminationIngActivity activity;

	ExaminationIngKeywordCallback(ExaminationIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AnalystListResult model) {
		if (model != null
				&& model.getErrorCode() == 0
				&& model != null
				&& !CollectionUtils.isEmpty(model
						.getDatas())) {
			// The tip list is cleared only when a usable response arrives, so a failed or empty
			// reply leaves the earlier tips in place.
			activity.scanTips.clear();
			for (AdgroupKeywords obj : model
					.getDatas()) {
				if (!CollectionUtils.isEmpty(obj
						.getKeywords())) {
					// For example, group A with keywords x and y yields the scanning prefix, then
					// "A/", then "x y " with a trailing space; groups with no keywords add no
					// line.
					StringBuilder sb = new StringBuilder(
							"正在扫描："
									+ obj.getAdgroupnName()
									+ "/");
					for (String str : obj
							.getKeywords()) {
						sb.append(str + " ");
					}
					activity.scanTips.add(sb
							.toString());
				}
			}
		}
	}

	@Override
	public void onFailure(String errorMsg) {
	}
}

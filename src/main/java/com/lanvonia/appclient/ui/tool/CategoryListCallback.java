/*
 * Receives the tool category list, replaces the activity's categories with it and rebuilds the
 * tabs; a failed request shows the returned message.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolCategoryResponse;
import com.mirror.android.common.util.CollectionUtil;

/**
 * Takes the loaded WeChat tool categories and builds one tab per category. An empty answer
 * leaves the screen without tabs.
 */
class CategoryListCallback extends JsonResponseCallback<ToolCategoryResponse> {

	final WxToolListActivity activity;

	CategoryListCallback(WxToolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ToolCategoryResponse response) {
		// A null response or empty data keeps whatever categories and tabs the activity already
		// had.
		if (response != null && !CollectionUtil.isEmpty(response.getDatas())) {
			// Clearing first keeps repeated loads from duplicating categories, and setupTabs runs
			// only once the list holds the new entries.
			activity.categories.clear();
			activity.categories.addAll(response.getDatas());
			activity.setupTabs();
		}
	}

	@Override
	public void onFailure(String msg) {
		activity.showMessage(msg);
	}
}

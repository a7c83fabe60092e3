/*
 * Response handler for TalentListActivity's category request. On success it appends the root
 * category's children to the activity's category list and asks the activity to build the tabs; on
 * failure it shows the error text.
 */
package com.lanvonia.appclient.ui.ask;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.CategoryItem;
import com.lanvonia.appclient.ui.ask.model.CategoryResponseObject;

import java.util.List;

/**
 * The talent categories are the children of the returned root category. They follow the "全部" tab,
 * and the tabs are built once they are in.
 */
class CategoryListCallback extends JsonResponseCallback<CategoryResponseObject> {

	final TalentListActivity activity;

	CategoryListCallback(TalentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CategoryResponseObject response) {
		// A null response, null data or null children list leaves the categories as they are and
		// builds no tabs.
		if (response != null && response.getData() != null) {
			List<CategoryItem> children = response.getData().getChildren();
			if (children != null) {
				// Children are appended to whatever the list already holds.
				activity.categories.addAll(children);
				activity.setupTabs();
			}
		}
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.showMessage(errorInfo);
	}
}

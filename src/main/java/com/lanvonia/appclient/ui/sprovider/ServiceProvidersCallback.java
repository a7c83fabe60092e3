/*
 * Handles the category request of AllServiceProviderActivity. On success it refills the activity's
 * providers list from the response root's children, gives the category popup their names, and
 * marks the entry whose code matches the activity's categoryCode. Both outcomes end with
 * showFragment, so the provider list is shown even after a failed request.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.CategoryItem;
import com.lanvonia.appclient.ui.ask.model.CategoryResponseObject;
import com.mirror.android.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider categories are the children of the returned root. They fill the sort popup; the
 * category the screen was opened with becomes the title and its provider list is shown.
 */
class ServiceProvidersCallback extends JsonResponseCallback<CategoryResponseObject> {

	final AllServiceProviderActivity activity;

	ServiceProvidersCallback(AllServiceProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CategoryResponseObject response) {
		// Clearing comes first, so a null or childless response leaves the list empty and the
		// popup gets an empty name list.
		activity.providers.clear();
		if (response != null && response.getData() != null && response.getData().getChildren() != null) {
			activity.providers.addAll(response.getData().getChildren());
		}
		List<String> names = new ArrayList<String>();
		int selected = -1;
		for (int i = 0; i < activity.providers.size(); i++) {
			CategoryItem category = activity.providers.get(i);
			names.add(category.getCategoryName());
			// If several codes match, the last match wins. With no match, selected stays -1 and
			// the popup selection and title are left as they were.
			if (StringUtil.isEquals(activity.categoryCode, category.getCategoryCode())) {
				selected = i;
			}
		}
		activity.categoryPopup.setItems(names);
		if (selected >= 0) {
			activity.categoryPopup.setSelectedItem(selected);
			activity.titleCenter.setText(activity.providers.get(selected).getCategoryName());
		}
		activity.showFragment();
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.showMessage(errorInfo);
		activity.showFragment();
	}
}

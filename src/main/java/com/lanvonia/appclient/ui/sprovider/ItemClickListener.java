package com.lanvonia.appclient.ui.sprovider;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.ask.model.CategoryItem;

/**
 * A category picked in the popup becomes the title and its provider list is shown.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final AllServiceProviderActivity activity;

	ItemClickListener(AllServiceProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= activity.providers.size()) {
			return;
		}
		CategoryItem category = activity.providers.get(position);
		activity.categoryPopup.setSelectedItem(position);
		activity.categoryPopup.dismiss();
		DBLogDao.getInstance().saveActionInfo("service_provider_all", 2, "action_for_cat_item",
				"catId:" + category.getCategoryCode());
		activity.categoryCode = category.getCategoryCode();
		activity.titleCenter.setText(category.getCategoryName());
		activity.showFragment();
	}
}

/*
 * Item-click handler for ShowTypeSPListActivity's list. It maps the clicked list position to an
 * adapter item, logs a view action that carries the provider id, and opens the details activity
 * resolved through FragmentFactory.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped provider opens its details, with its id as the string extra "spId".
 */
class SpItemClickListener implements AdapterView.OnItemClickListener {

	final ShowTypeSPListActivity activity;

	SpItemClickListener(ShowTypeSPListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts the list's header views, so they are subtracted first. With one
		// header, position 3 is adapter item 2, and a tap on the header gives -1 and is ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.adapter.getCount()) {
			return;
		}
		CategoryServiceProviderRes provider = activity.adapter.getItem(index);
		DBLogDao.getInstance().saveActionInfo("recommend_sp_list", 2, "action_for_view_sp",
				"spId:" + provider.getSpId());
		Bundle bundle = new Bundle();
		// String concatenation turns the id into text, because the bundle stores it with
		// putString.
		bundle.putString("spId", provider.getSpId() + "");
		activity.startActivity(FragmentFactory.get(ServiceProviderDetailsActivity.class), bundle);
	}
}

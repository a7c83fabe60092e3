/*
 * List adapter for ShowTypeSPListActivity that binds no rows itself. BaseListAdapter calls convert
 * for each row, and convert hands the holder and item back to the activity's setSpListContent, so
 * the row layout and binding live in the activity.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Context;

import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 适合您的服务商列表适配器，每行由列表页填充
 */
class SpListAdapter extends BaseListAdapter<CategoryServiceProviderRes> {

	final ShowTypeSPListActivity activity;

	SpListAdapter(ShowTypeSPListActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, CategoryServiceProviderRes item) {
		activity.setSpListContent(holder, item);
	}
}

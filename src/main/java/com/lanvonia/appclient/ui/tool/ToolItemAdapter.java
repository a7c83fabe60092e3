/*
 * List adapter that binds each CategoryMenuItem's title, description and icon into the row views
 * found by id in the layout resource given to the constructor.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Context;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.market.model.CategoryMenuItem;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * SEM工具列表的适配器，每行显示工具的标题、描述和图标
 */
class ToolItemAdapter extends BaseListAdapter<CategoryMenuItem> {

	final SemToolFragment owner;

	ToolItemAdapter(SemToolFragment fragment, Context context, int resource) {
		super(context, resource);
		owner = fragment;
	}

	@Override
	protected void convert(ViewHolder viewHolder, CategoryMenuItem item) {
		viewHolder.setText(R.id.tv_title, item.getTitle());
		viewHolder.setText(R.id.tv_info, item.getDesc());
		// getResId is used as a resource id and passed straight to setImageResource.
		viewHolder.setImageResource(R.id.iv_logo, item.getResId());
	}
}

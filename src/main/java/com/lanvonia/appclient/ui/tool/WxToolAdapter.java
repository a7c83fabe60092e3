/*
 * Adapter that hands all row binding to the owning WxToolListFragment.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Context;

import com.lanvonia.appclient.ui.tool.model.ToolInfo;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 微信工具列表的适配器，每行由 WxToolListFragment.setWxToolListData 填充
 */
class WxToolAdapter extends BaseListAdapter<ToolInfo> {

	final WxToolListFragment fragment;

	WxToolAdapter(WxToolListFragment fragment, Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = fragment;
	}

	@Override
	protected void convert(ViewHolder holder, ToolInfo item) {
		// Each row's holder and item go to the fragment, so a change to how a row is filled is
		// made there, not here.
		fragment.setWxToolListData(holder, item);
	}
}

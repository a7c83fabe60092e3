/*
 * Item click handler that takes the tapped ToolInfo from the fragment's adapter by position and
 * logs its id. It then starts the screen class that FragmentFactory returns for
 * ToolDetailActivity, passing that id as an extra.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.tool.model.ToolInfo;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Opens the detail page of the tapped tool.
 */
class WxToolItemClickListener implements AdapterView.OnItemClickListener {

	final WxToolListFragment fragment;

	WxToolItemClickListener(WxToolListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ToolInfo toolInfo = fragment.adapter.getItem(position);
		// Logged before the screen starts, with the same id that goes into the extra.
		DBLogDao.getInstance().saveActionInfo("wx_tool", 2, "action_for_wx_item", "toolId:" + toolInfo.getToolId());
		Intent intent = new Intent(fragment.getActivity(), FragmentFactory.get(ToolDetailActivity.class));
		// The key "toolId" is what ToolDetailActivity.initData reads.
		intent.putExtra("toolId", toolInfo.getToolId());
		// Started through the fragment, so it launches from the fragment's host activity.
		fragment.startActivity(intent);
	}
}

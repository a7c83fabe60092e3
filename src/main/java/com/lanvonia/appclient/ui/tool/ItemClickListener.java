/*
 * Looks up the tapped row in the adapter and opens it only when it is a ToolInfo.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.tool.model.ToolInfo;

/**
 * Tapping a tool row opens its detail page. Card rows handle their own taps.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final WxToolFragment fragment;

	ItemClickListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position goes straight to the adapter; items of any other type are ignored, and
		// false is passed, unlike card taps which pass true.
		Object item = fragment.adapter.getItem(position);
		if (item instanceof ToolInfo) {
			fragment.openToolItem((ToolInfo) item, false);
		}
	}
}

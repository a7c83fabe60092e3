/*
 * Applies a sort choice: marks the row in the popup, logs it, updates the header label and
 * sortMode, closes the popup and restarts paging.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * Picking a sort in the popup shows its name in the sort header and reloads the first page of
 * tools in that sort.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * sortMode sent for each entry of WxToolFragment.sortNames, in the same order: 综合排序 "4",
	 * 销量最高 "1", 价格最低 "2", 价格最高 "3".
	 */
	private static final String[] SORT_MODES = { "4", "1", "2", "3" };

	final WxToolFragment fragment;

	FilterItemClickListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.filterPopup.setSelectedItem(position);
		String name = fragment.sortNames.get(position);
		DBLogDao.getInstance().saveActionInfo("wx_tool", 2, "action_for_sort", "item:" + name);
		fragment.adapter.setFilterName(name);
		// position indexes both sortNames and SORT_MODES, so adding or reordering a sort name
		// needs the matching change in SORT_MODES.
		fragment.sortMode = SORT_MODES[position];
		fragment.filterPopup.dismiss();

		// Paging restarts at rows 0 to 9 because the old offsets belong to the previous order;
		// pull-up paging then continues from these values.
		fragment.pageBegin = 0;
		fragment.pageEnd = 9;
		fragment.loadTools(fragment.pageBegin, fragment.pageEnd, fragment.sortMode);
	}
}

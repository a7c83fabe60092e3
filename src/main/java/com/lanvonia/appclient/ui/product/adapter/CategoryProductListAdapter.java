/*
 * Row adapter that adds a show log to CategoryProductAdapter's rows, keyed by position rather than
 * by product.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

import java.util.HashSet;
import java.util.Set;

/**
 * The tabbed product list of CatProductListFragment. Besides what CategoryProductAdapter shows, it
 * logs the first time each row is shown; clearItemIndex forgets the rows shown so far, so they are
 * logged again.
 */
public class CategoryProductListAdapter extends CategoryProductAdapter {

	private final Set<Integer> displayedIndexes = new HashSet<Integer>();

	public CategoryProductListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set.add returns false for a position already seen, so scrolling back to row 3 writes
		// nothing. Because the key is the position, a new list in the same rows is not logged
		// until clearItemIndex runs.
		if (displayedIndexes.add(position)) {
			DBLogDao.getInstance().saveActionInfo("product_cat_list_item", 0, "action_for_show",
					"position:" + position);
		}
		return view;
	}

	/**
	 * 清空已展示行的记录
	 */
	public void clearItemIndex() {
		displayedIndexes.clear();
	}
}

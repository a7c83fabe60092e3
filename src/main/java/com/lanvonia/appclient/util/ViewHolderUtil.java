/*
 * Caches findViewById results per row view in a SparseArray stored as the view's tag, so each id
 * is searched once per row view.
 */
package com.lanvonia.appclient.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in the row view's tag for the next bind.
 */
public class ViewHolderUtil {

	private ViewHolderUtil() {
	}

	/**
	 * 从行视图中取出id对应的控件
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The cast expects the tag to be unset or this cache; a view whose tag holds anything else
		// throws ClassCastException here.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}

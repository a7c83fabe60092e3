/*
 * Alias of BaseListAdapter that adds nothing but its two constructors, so subclasses implement
 * only convert.
 */
package com.lanvonia.appclient.widget.adapter;

import android.content.Context;

import java.util.List;

/**
 * A BaseListAdapter; subclasses fill each row in convert.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

	public CommonAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	public CommonAdapter(Context context, int layoutId, List<T> objects) {
		super(context, layoutId, objects);
	}
}

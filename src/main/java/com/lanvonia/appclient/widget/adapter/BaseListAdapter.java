/*
 * Adapter base that keeps its own copy of the items, inflates one layout for every row and
 * delegates filling to convert. getView reuses a recycled row when the list offers one, takes or
 * attaches the row's ViewHolder through ViewHolder.create, and hands it with the item to convert.
 * The mutators change the list and call notifyDataSetChanged so the list view redraws.
 */
package com.lanvonia.appclient.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items, one row layout for all rows. Each row gets a ViewHolder and
 * convert fills it with the row's item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * The context rows are inflated with.
	 */
	protected final Context context;

	/**
	 * The row layout.
	 */
	protected final int layoutId;

	/**
	 * The items shown, in row order.
	 */
	protected final List<T> items;

	/**
	 * Made once from the context at construction and reused for every row.
	 */
	private final LayoutInflater inflater;

	public BaseListAdapter(Context context, int layoutId) {
		this(context, layoutId, null);
	}

	/**
	 * The given objects are copied, so later changes to that list do not show.
	 */
	public BaseListAdapter(Context context, int layoutId, List<T> objects) {
		this.context = context;
		this.layoutId = layoutId;
		// Copying keeps the adapter's list independent. A null argument still yields an empty,
		// mutable list, so addAll and clear always work.
		this.items = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	/**
	 * A new row is inflated from layoutId without attaching it; a recycled row is used again.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Passing parent lets the row root's layout params be resolved, while false leaves
			// attaching to the list view.
			view = inflater.inflate(layoutId, parent, false);
		}
		// context and items are passed through, but create uses only the view and the position.
		ViewHolder holder = ViewHolder.create(context, view, parent, items, position);
		convert(holder, getItem(position));
		return holder.getView();
	}

	/**
	 * 填充一行
	 */
	protected abstract void convert(ViewHolder holder, T item);

	/**
	 * The list the adapter shows. Changes to it show after notifyDataSetChanged.
	 */
	public List<T> getData() {
		return items;
	}

	/**
	 * Appends the items and refreshes the list. Null adds nothing.
	 */
	public void addAll(List<T> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Shows only the given items. Null empties the list.
	 */
	public void replaceAll(List<T> list) {
		items.clear();
		// Reusing addAll means one notifyDataSetChanged covers both the clear and the additions.
		addAll(list);
	}

	/**
	 * Empties the list and refreshes it.
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
}

/*
 * Variant of BaseListAdapter that lets the subclass create its own holder type VH. getView
 * inflates or reuses a row exactly as the base class does, asks createViewHolder for a holder and
 * passes it to bindItem, which by default falls through to convert.
 */
package com.lanvonia.appclient.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose subclass chooses the holder type. A subclass fills a row either in bindItem
 * or, through the default bindItem, in convert.
 */
public abstract class ServiceProviderAdapter<T, VH extends ViewHolder> extends BaseListAdapter<T> {

	/**
	 * A second inflater of its own, since the base class keeps its inflater private; both come
	 * from the same context.
	 */
	private final LayoutInflater inflater;

	public ServiceProviderAdapter(Context context, int layoutId) {
		this(context, layoutId, null);
	}

	public ServiceProviderAdapter(Context context, int layoutId, List<T> objects) {
		super(context, layoutId, objects);
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Gives the holder for a row view; the view is new or recycled, never null.
	 */
	protected abstract VH createViewHolder(int position, View reusedView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(layoutId, parent, false);
		}
		// Holder reuse is up to the subclass here; ViewHolder.create can supply one that is taken
		// from, or attached to, the view's tag.
		VH holder = createViewHolder(position, view, parent);
		bindItem(holder, getItem(position));
		return holder.getView();
	}

	/**
	 * 填充一行，默认交给convert
	 */
	protected void bindItem(VH holder, T item) {
		convert(holder, item);
	}

	/**
	 * Fills nothing; subclasses that do not override bindItem override this.
	 */
	@Override
	protected void convert(ViewHolder holder, T item) {
	}
}

/*
 * Per-row cache that ties a list row view to the child views found in it and to the row's current
 * position. create either reads the holder stored in the view's tag or builds a new one, which
 * stores itself there. getView by id looks each child up once, and the chained setters act on the
 * cached child, each returning the holder so calls can follow one another.
 */
package com.lanvonia.appclient.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

/**
 * Holds one list row: its root view, its child views by id (looked up once) and the position and
 * item it shows. The holder is kept as the row view's tag, so a recycled row brings its holder
 * along.
 */
public class ViewHolder {

	/**
	 * Child views by id, filled lazily by getView(int), so only the ids actually asked for are
	 * searched.
	 */
	private final SparseArray<View> views = new SparseArray<View>();

	private final View convertView;

	/**
	 * Overwritten on every create call, since a recycled row shows a different position each time.
	 */
	private int position;

	/**
	 * The item last bound to this row; null for a new row. BindingAdapter sets and compares it.
	 */
	public Object item;

	private ViewHolder(View convertView) {
		this.convertView = convertView;
		// Storing itself as the tag is what lets create find this holder when the row view is
		// recycled; any tag set earlier is replaced.
		convertView.setTag(this);
	}

	/**
	 * Returns the holder of a recycled row, or a new holder for a row view that has none yet.
	 * The row view must already exist.
	 */
	public static ViewHolder create(Context context, View reusedView, ViewGroup parent, List<?> items,
			int position) {
		ViewHolder holder;
		// instanceof is false for a null tag or a tag set by other code; both get a fresh holder,
		// which then takes over the tag.
		if (reusedView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) reusedView.getTag();
		} else {
			holder = new ViewHolder(reusedView);
		}
		holder.position = position;
		return holder;
	}

	/**
	 * 行的根视图
	 */
	public View getView() {
		return convertView;
	}

	/**
	 * 根据id获取行内的控件
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// A missing id caches null, which is searched again on the next call because get returns
		// null for it too.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public int getPosition() {
		return position;
	}

	public ViewHolder setText(int viewId, CharSequence text) {
		// The target type comes from the assignment; an id whose view is not a TextView throws
		// ClassCastException here.
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setBackgroundRes(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
		return this;
	}

	/**
	 * VISIBLE when true, GONE when false.
	 */
	public ViewHolder setVisible(int viewId, boolean visible) {
		// GONE rather than INVISIBLE, so a hidden view gives up its space in the row.
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewHolder setRating(int viewId, float rating) {
		RatingBar view = getView(viewId);
		view.setRating(rating);
		return this;
	}

	public ViewHolder setCompoundDrawablesWithIntrinsicBounds(int viewId, Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		TextView view = getView(viewId);
		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		return this;
	}

	public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}
}

/*
 * Shows the search history as plain text rows in a ListView. setSearchData takes a copy of the
 * history and reverses it, and getView builds a styled TextView, or reuses one, for each word.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史适配器。历史按时间先后保存，显示时最新的在最上面。
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private final Context context;
	/** 显示顺序的搜索词，最新的在前 */
	private final List<String> words = new ArrayList<String>();

	public SearchHistoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Empties the rows and tells the list to redraw, leaving whatever history list the caller
	 * keeps untouched.
	 */
	public void clearData() {
		words.clear();
		notifyDataSetChanged();
	}

	/**
	 * Takes the history oldest first and shows it newest first. The caller's list is copied.
	 */
	public void setSearchData(List<String> history) {
		words.clear();
		// A null history simply leaves the adapter empty.
		if (history != null) {
			// Walks the list backwards: a history of [a, b, c] is shown as c, b, a.
			for (int i = history.size() - 1; i >= 0; i--) {
				words.add(history.get(i));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public String getItem(int position) {
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row index, which changes whenever the order changes, so ids are not stable
		// across updates.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// A recycled TextView is reused as it is, so the styling set in the branch below is
		// applied only once per view.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(context);
			// Converts 12dp to pixels; for example, at density 3 the padding is 36 px.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
					context.getResources().getDisplayMetrics());
			textView.setPadding(padding, padding, padding, padding);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			textView.setTextColor(Color.parseColor("#333333"));
			textView.setSingleLine(true);
			textView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		textView.setText(words.get(position));
		return textView;
	}
}

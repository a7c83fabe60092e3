/*
 * Lays out hot search words as grid cells. The constructor copies the given list, and getView
 * builds a bordered TextView, or reuses one, that shows each word's text.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonia.appclient.ui.market.model.HotWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索词表格适配器，每个搜索词一个带边框的格子
 */
public class SearchResultAdapter extends BaseAdapter {
	private final Context context;
	private final List<HotWord> hotWords = new ArrayList<HotWord>();

	/**
	 * The words are copied, so later changes to the caller's list do not reach the grid. A null
	 * list gives an empty grid.
	 */
	public SearchResultAdapter(Context context, List<HotWord> hotWords) {
		this.context = context;
		if (hotWords != null) {
			this.hotWords.addAll(hotWords);
		}
	}

	@Override
	public int getCount() {
		return hotWords.size();
	}

	@Override
	public HotWord getItem(int position) {
		return hotWords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// Only a view that is not already a TextView gets the styling, so the border and padding
		// are built once per view.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			textView = new TextView(context);
			// The cast truncates, so at density 1.5 the padding is 12 px, and at density 2.625 it
			// is 21 px.
			int padding = (int) (8 * density);
			textView.setPadding(padding, padding, padding, padding);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setTextColor(Color.parseColor("#666666"));
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			// The stroke is at least 1 px: at density 0.75 the width is max(1, 0.75), which casts
			// to 1, so the border never drops to 0 px.
			border.setStroke((int) Math.max(1, density), Color.parseColor("#dddddd"));
			// A corner radius of 4dp, for example 8 px at density 2.
			border.setCornerRadius(4 * density);
			textView.setBackgroundDrawable(border);
			textView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		textView.setText(hotWords.get(position).getWord());
		return textView;
	}
}

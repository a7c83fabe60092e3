/*
 * Shows one rival search summary as a list row with a title row and an expanded panel. The title
 * shows the name, the search count and the number of rivals with their average rank. When the
 * summary has hot keywords, the panel lists one cell per keyword and a tap on the title goes to
 * HotKeywordToggleListener. That listener reads the package-private expanded flag and calls
 * collapse or expand. The stored position decides the collapsed background colour.
 */
package com.lanvonia.appclient.ui.tool.analyse.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.http.entity.analyse.RivalSearchSummary;
import com.lanvonia.appclient.http.entity.analyse.HotKeyword;

import java.text.DecimalFormat;

public class HotKeywordRecomendItem extends LinearLayout {
	private LinearLayout titleLayout;
	private TextView keywordText; // Title
	private TextView searchText;
	private TextView rankingText;
	private ImageView openIcon; // 展开图标
	private LinearLayout expandLayout;
	private TextView hotKeywordText;
	private TextView searchNumText;
	private LinearLayout rankingGroup;

	/**
	 * Read and flipped only by HotKeywordToggleListener. Because it starts false, the first tap
	 * calls expand.
	 */
	boolean expanded = false;

	/**
	 * The row's list position, kept so that collapse can restore the alternating row colour.
	 */
	private int position = 0;

	/**
	 * View项布局
	 */
	public HotKeywordRecomendItem(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates with this as root, which attaches the layout to this LinearLayout.
		inflater.inflate(R.layout.analyse_baoci_recommend_item, this);
		bindViews();
	}

	private void bindViews() {
		titleLayout = (LinearLayout) findViewById(R.id.ll_hot_keyword_title_layout);
		keywordText = (TextView) findViewById(R.id.tv_analyse_baoci_item_keyword);
		searchText = (TextView) findViewById(R.id.tv_analyse_baoci_item_jiansuo);
		rankingText = (TextView) findViewById(R.id.tv_analyse_baoci_item_ranking);
		openIcon = (ImageView) findViewById(R.id.iv_hot_keyword_open);
		expandLayout = (LinearLayout) findViewById(R.id.ll_hot_keyword_expand_layout);
		hotKeywordText = (TextView) findViewById(R.id.tv_hot_keyword);
		searchNumText = (TextView) findViewById(R.id.tv_analyse_hot_keyword_searchnum);
		rankingGroup = (LinearLayout) findViewById(R.id.ll_hot_keyword_ranking_group);
	}

	/**
	 * 热点词
	 * 
	 * @param rivalSearchSummary
	 * @param position
	 */
	public void setHotKeyword(RivalSearchSummary rivalSearchSummary, int position) {

		// With a null summary nothing is set, and the position is not stored either.
		if (rivalSearchSummary != null) {
			this.position = position;
			keywordText.setText(rivalSearchSummary.getName());
			searchText.setText(rivalSearchSummary.getSearchNum() + "");
			// The "#" pattern prints no fraction digits, so a total of 12.0 prints as "12".
			DecimalFormat decimalFormat = new DecimalFormat("#");
			rankingText.setText(decimalFormat.format(rivalSearchSummary.getTotalRival()) + "个同行已购，平均排名"
					+ rivalSearchSummary.getAvgRank());
			if (rivalSearchSummary.getHotKeywords() != null && rivalSearchSummary.getHotKeywords().size() > 0) {
				openIcon.setVisibility(View.VISIBLE);
				hotKeywordText.setText(rivalSearchSummary.getName());
				searchNumText.setText(rivalSearchSummary.getSearchNum() + "");
				// The toggle is attached only when there are keywords to show. Without them the
				// title row does not react to taps.
				titleLayout.setOnClickListener(new HotKeywordToggleListener(this));
				for (HotKeyword hotKeyword : rivalSearchSummary.getHotKeywords()) {
					// Cells are appended and never cleared, so binding the same item again adds
					// duplicate rows.
					rankingGroup.addView(createCellView(hotKeyword.getRivalBought() + ",排名" + hotKeyword.getRank()));
				}
			} else {
				openIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void collapse() {
		// Even positions get white and odd ones get the row colour; position 3, for example, gets
		// keyword_rowone_color.
		if (position % 2 == 0) {
			titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			titleLayout.setBackgroundColor(getResources().getColor(R.color.keyword_rowone_color));
		}
		openIcon.setImageResource(R.drawable.down_arrow_normal);
		expandLayout.setVisibility(View.GONE);
	}

	final void expand() {
		// Expanding always uses dark blue, whatever the position, and collapse restores the
		// alternating colour.
		titleLayout.setBackgroundColor(getResources().getColor(R.color.dark_blue));
		openIcon.setImageResource(R.drawable.up_arrow_selected);
		expandLayout.setVisibility(View.VISIBLE);
	}

	private TextView createCellView(String text) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getResources(), 40));

		TextView textView = new TextView(getContext());
		textView.setSingleLine(true);
		// Unlike the repeat-keyword cells, these are left-aligned and vertically centred.
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setText(text);
		textView.setTextSize(12);
		textView.setTextColor(getResources().getColor(R.color.text_color));
		textView.setLayoutParams(params);
		return textView;
	}
}

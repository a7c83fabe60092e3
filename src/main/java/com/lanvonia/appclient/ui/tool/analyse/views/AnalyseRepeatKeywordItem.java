/*
 * Shows one repeated-keyword group as a list row that has a collapsed layout and an expanded
 * layout. The collapsed layout shows the group name with the first entry's rival and ranking. When
 * a group has more than one entry, the expanded layout gets one cell per entry in two columns, and
 * both layouts share one RepeatKeywordToggleListener, which swaps their visibility. The two layout
 * fields are package-private so that the listener can reach them.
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
import com.lanvonia.appclient.http.entity.analyse.RepeatWordGroup;
import com.lanvonia.appclient.http.entity.analyse.RepeatWordInfo;

public class AnalyseRepeatKeywordItem extends LinearLayout {
	LinearLayout closeLayout;
	LinearLayout expandLayout;

	private TextView keywordText; // 重复关键词
	private TextView rivalText; // 同行账户
	private TextView rankingText; // 平均排名

	private ImageView openIcon; // 展开图标
	private TextView repeatKeywordText; // 重复关键词
	private LinearLayout rivalGroup;
	private LinearLayout rankingGroup;

	/**
	 * One listener per item, created when the field is initialised, before the constructor body
	 * inflates the layout; it only reads the layouts once a click arrives.
	 */
	private View.OnClickListener clickListener = new RepeatKeywordToggleListener(this);

	/**
	 * View项布局
	 */
	public AnalyseRepeatKeywordItem(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing true attaches the inflated layout directly under this LinearLayout, so
		// findViewById in bindViews can find its children.
		inflater.inflate(R.layout.analyse_chongheci_jingzhengli_item, this, true);
		bindViews();
	}

	private void bindViews() {
		closeLayout = (LinearLayout) findViewById(R.id.ll_repeat_close_layout);
		expandLayout = (LinearLayout) findViewById(R.id.ll_repeat_expand_layout);
		keywordText = (TextView) findViewById(R.id.tv_analyse_chongheci_jingzhengli_item_keyword);
		rivalText = (TextView) findViewById(R.id.tv_analyse_chongheci_jingzhengli_item_duishou);
		rankingText = (TextView) findViewById(R.id.tv_analyse_chongheci_jingzhengli_item_ranking);

		openIcon = (ImageView) findViewById(R.id.iv_repeat_word_open);
		repeatKeywordText = (TextView) findViewById(R.id.tv_repeat_keyword);
		rivalGroup = (LinearLayout) findViewById(R.id.ll_repeat_duishou_group);
		rankingGroup = (LinearLayout) findViewById(R.id.ll_repeat_ranking_group);
	}

	/**
	 * 设置重复关键词
	 * 
	 * @param repeatWordGroup
	 */
	public void setRepeatWord(RepeatWordGroup repeatWordGroup) {
		// A null group leaves every view as inflated.
		if (repeatWordGroup != null) {
			keywordText.setText(repeatWordGroup.getName());
			if (repeatWordGroup.getRepeatWordInfos() != null && repeatWordGroup.getRepeatWordInfos().size() > 0) {
				rivalText.setText(repeatWordGroup.getRepeatWordInfos().get(0).getRival());
				rankingText.setText(repeatWordGroup.getRepeatWordInfos().get(0).getContranst());
				// With exactly one entry the icon is hidden and no click listener is set, so
				// tapping the row does nothing.
				if (repeatWordGroup.getRepeatWordInfos().size() > 1) {
					openIcon.setVisibility(View.VISIBLE);
					repeatKeywordText.setText(repeatWordGroup.getName());
					// The loop covers every entry, the first one included, so the expanded columns
					// repeat the entry already shown in the collapsed row. For 3 entries each
					// column gets 3 cells.
					for (RepeatWordInfo repeatWordInfo : repeatWordGroup.getRepeatWordInfos()) {
						// Cells are appended and never cleared, so each call to setRepeatWord adds
						// another full set. Bind each item only once.
						rivalGroup.addView(createCellView(repeatWordInfo.getRival()));
						rankingGroup.addView(createCellView(repeatWordInfo.getContranst()));
					}

					closeLayout.setOnClickListener(clickListener);
					expandLayout.setOnClickListener(clickListener);
				} else {
					openIcon.setVisibility(View.INVISIBLE);
				}
			} else {
				openIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	private TextView createCellView(String text) {
		// Every cell is 40dp high and fills the column width, so the two columns line up row for
		// row.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getResources(), 40));
		TextView textView = new TextView(getContext());
		textView.setSingleLine(true);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textView.setTextSize(12);
		textView.setTextColor(getResources().getColor(R.color.text_color));
		textView.setLayoutParams(params);
		return textView;
	}
}

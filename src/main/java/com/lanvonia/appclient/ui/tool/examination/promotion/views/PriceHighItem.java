/*
 * Row view that inflates price_high_item into itself. It has setters for the keyword, current
 * ranking, current price and after-adjust text, along with their colours, left icons and the
 * after-adjust view's visibility.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

public class PriceHighItem extends LinearLayout {

	private TextView keywordView;
	private TextView rankingView;
	private TextView priceView;
	private TextView afterAdjustView;

	public PriceHighItem(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.price_high_item, this, true);
		// Must run after the inflate call, since the four views only exist as children once
		// inflated.
		bindViews();
	}

	private void bindViews() {
		keywordView = (TextView) findViewById(R.id.tv_keyword);
		rankingView = (TextView) findViewById(R.id.tv_current_ranking);
		priceView = (TextView) findViewById(R.id.tv_current_price);
		afterAdjustView = (TextView) findViewById(R.id.tv_after_adjust);
	}

	public void setKeyword(String keyword) {
		keywordView.setText(keyword);
	}

	public void setCurrentRanking(String ranking) {
		rankingView.setText(ranking);
	}

	public void setCurrentRankingStyle() {
		// Overrides the layout's ranking text with a fixed colour and a 15 dip size; the unit is
		// given explicitly so the value is not read as sp.
		rankingView.setTextColor(Color.parseColor("#4d5966"));
		rankingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
	}

	public void setCurrentPrice(String price) {
		priceView.setText(price);
	}

	public void setCurrentPriceColor(int color) {
		priceView.setTextColor(color);
	}

	public void setAfterAdjust(String adjust) {
		afterAdjustView.setText(adjust);
	}

	/**
	 * This overload keeps any spans on the text, such as colours for individual parts, which a
	 * plain String would not carry.
	 */
	public void setAfterAdjust(SpannableStringBuilder adjust) {
		afterAdjustView.setText(adjust);
	}

	public void addCurrentPriceLeftDrawable(int leftDrawableId) {
		// A resource id of 0 means no drawable, so the top, right and bottom slots are cleared on
		// each call.
		priceView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId, 0, 0, 0);
	}

	public void addAfterAdjustLeftDrawable(int leftDrawableId) {
		afterAdjustView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId, 0, 0, 0);
	}

	public void setAfterAdjustColor(int color) {
		afterAdjustView.setTextColor(color);
	}

	public void setBeforeAdjustShow() {
		// GONE removes the after-adjust view from the layout entirely; setAfterJustVisible brings
		// it back.
		afterAdjustView.setVisibility(View.GONE);
	}

	public void setAfterJustVisible() {
		afterAdjustView.setVisibility(View.VISIBLE);
	}
}

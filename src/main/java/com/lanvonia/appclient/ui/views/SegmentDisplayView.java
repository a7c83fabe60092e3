/*
 * Compound three-step progress header inflated into itself, with three step labels and two arrow
 * icons between them. setDisplay first resets everything to grey text and the default arrows, then
 * highlights up to the given index. Index 0 marks steps one and two and the first arrow. Index 1
 * marks all three steps and both arrows. Any other index leaves everything reset.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

public class SegmentDisplayView extends LinearLayout {

	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private ImageView step1Icon;
	private ImageView step2Icon;

	public SegmentDisplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SegmentDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SegmentDisplayView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Every constructor calls this, so the fields are set before any setDisplay call. Inflating
	 * with attach set to true adds the layout's views directly as children of this LinearLayout.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.segment_display, this, true);

		step1Text = (TextView) findViewById(R.id.tv_step_1);
		step2Text = (TextView) findViewById(R.id.tv_step_2);
		step3Text = (TextView) findViewById(R.id.tv_step_3);
		step1Icon = (ImageView) findViewById(R.id.iv_step_1);
		step2Icon = (ImageView) findViewById(R.id.iv_step_2);
	}

	public void setDisplay(int index) {
		// Resetting first lets the index move backwards; going from 1 to 0 clears step three and
		// the second arrow.
		resetColors();
		switch (index) {
		case 0:
			step1Text.setTextColor(Color.parseColor("#cc4400"));
			step2Text.setTextColor(Color.parseColor("#cc4400"));
			step1Icon.setImageResource(R.drawable.service_analyst_r_next);
			break;
		case 1:
			step1Text.setTextColor(Color.parseColor("#cc4400"));
			step2Text.setTextColor(Color.parseColor("#cc4400"));
			step3Text.setTextColor(Color.parseColor("#cc4400"));
			step1Icon.setImageResource(R.drawable.service_analyst_r_next);
			step2Icon.setImageResource(R.drawable.service_analyst_r_next);
			break;
		}
	}

	private void resetColors() {
		step1Text.setTextColor(Color.parseColor("#333944"));
		step2Text.setTextColor(Color.parseColor("#333944"));
		step3Text.setTextColor(Color.parseColor("#333944"));
		step1Icon.setImageResource(R.drawable.service_analyst_b_next);
		step2Icon.setImageResource(R.drawable.service_analyst_b_next);
	}
}

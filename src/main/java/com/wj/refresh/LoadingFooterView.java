/*
 * A centred horizontal row holding a 20dp progress spinner and a grey label, whose content follows
 * a two-value status. setLoadStatus stores a new status and showStatus applies it. The spinner is
 * visible only while LOADING, and the label switches between the loading text and the pull-up
 * text.
 */
package com.wj.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载底部：显示上拉提示，加载中时显示进度圈
 */
public class LoadingFooterView extends LinearLayout {

	/**
	 * 上拉加载状态
	 */
	public enum PullUpLoadStatus {
		/**
		 * 上拉中
		 */
		PULL_UP_LOAD,
		/**
		 * 加载中
		 */
		LOADING
	}

	private PullUpLoadStatus loadStatus = PullUpLoadStatus.PULL_UP_LOAD;

	private final ProgressBar progressBar;

	private final TextView statusText;

	public LoadingFooterView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// 12dp of vertical padding, 24px on each side at density 2.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);

		int size = (int) (20 * getResources().getDisplayMetrics().density);
		progressBar = new ProgressBar(context);
		LayoutParams barParams = new LayoutParams(size, size);
		// Half the spinner size, 10dp, separates the spinner from the label.
		barParams.rightMargin = size / 2;
		addView(progressBar, barParams);

		statusText = new TextView(context);
		statusText.setTextColor(Color.parseColor("#888888"));
		statusText.setTextSize(14);
		addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Applies the initial PULL_UP_LOAD status, so the label has text from construction
		// onwards.
		showStatus();
	}

	public void setLoadStatus(PullUpLoadStatus status) {
		// Setting the same status again returns without touching the views.
		if (loadStatus != status) {
			loadStatus = status;
			showStatus();
		}
	}

	private void showStatus() {
		if (loadStatus == PullUpLoadStatus.LOADING) {
			progressBar.setVisibility(View.VISIBLE);
			statusText.setText("正在加载...");
		} else {
			progressBar.setVisibility(View.GONE);
			statusText.setText("上拉加载更多");
		}
	}
}

/*
 * A centred horizontal row holding a spinner and a grey label that show the pull-down status.
 * setRefreshStatus stores a changed status and showStatus maps it to the views: only REFRESHING
 * shows the spinner, and every status has its own label text. getRefreshStatus lets
 * HeaderAnimEndListener compare the status before and after an animation applies a new one.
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
 * 下拉刷新头部：显示当前下拉状态的提示文字，刷新中时显示进度圈
 */
public class RefreshHeaderView extends LinearLayout {

	/**
	 * 下拉刷新状态
	 */
	public enum PullDownRefreshStatus {
		/**
		 * 下拉中，松手后收回
		 */
		PULL_DOWN_REFRESH,
		/**
		 * 已拉过头部高度，松手后刷新
		 */
		RELEASE_REFRESH,
		/**
		 * 刷新中
		 */
		REFRESHING
	}

	/**
	 * Starts at PULL_DOWN_REFRESH, which the switch's default branch renders.
	 */
	private PullDownRefreshStatus refreshStatus = PullDownRefreshStatus.PULL_DOWN_REFRESH;

	private final ProgressBar progressBar;

	private final TextView statusText;

	public RefreshHeaderView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// 15dp at the top and bottom, 30px each at density 2.
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);

		int size = (int) (20 * getResources().getDisplayMetrics().density);
		progressBar = new ProgressBar(context);
		LayoutParams barParams = new LayoutParams(size, size);
		barParams.rightMargin = size / 2;
		addView(progressBar, barParams);

		statusText = new TextView(context);
		statusText.setTextColor(Color.parseColor("#888888"));
		statusText.setTextSize(14);
		addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		showStatus();
	}

	public PullDownRefreshStatus getRefreshStatus() {
		return refreshStatus;
	}

	public void setRefreshStatus(PullDownRefreshStatus status) {
		// An unchanged status returns early and leaves the views as they are.
		if (refreshStatus != status) {
			refreshStatus = status;
			showStatus();
		}
	}

	private void showStatus() {
		switch (refreshStatus) {
			case RELEASE_REFRESH:
				progressBar.setVisibility(View.GONE);
				statusText.setText("松开立即刷新");
				break;
			case REFRESHING:
				progressBar.setVisibility(View.VISIBLE);
				statusText.setText("正在刷新...");
				break;
			// PULL_DOWN_REFRESH is handled here: spinner hidden, pull hint shown.
			default:
				progressBar.setVisibility(View.GONE);
				statusText.setText("下拉刷新");
				break;
		}
	}
}

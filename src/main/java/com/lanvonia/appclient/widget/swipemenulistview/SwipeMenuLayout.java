/*
 * Wraps one row's content view in a FrameLayout, so the list recycles the wrapper while the
 * adapter recycles the content inside it.
 */
package com.lanvonia.appclient.widget.swipemenulistview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * SwipeMenuListView中每一行的容器，包着适配器给出的内容视图
 */
public class SwipeMenuLayout extends FrameLayout {

	private View contentView;

	public SwipeMenuLayout(View contentView) {
		super(contentView.getContext());
		setContentView(contentView);
	}

	final void setContentView(View contentView) {
		// When the adapter hands back the view it was given, the remove and re-add are skipped.
		if (this.contentView != contentView) {
			removeAllViews();
			this.contentView = contentView;
			addView(contentView);
		}
	}

	/**
	 * 获取内容视图
	 */
	public View getContentView() {
		return contentView;
	}
}

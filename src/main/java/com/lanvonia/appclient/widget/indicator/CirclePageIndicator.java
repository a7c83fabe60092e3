/*
 * Draws one dot per adapter page of a ViewPager and fills the dot of the current page.
 * setViewPager registers this view as the pager's page-change listener and reads the starting
 * page. After that, onPageSelected updates currentPage and redraws, and all three page events are
 * then passed on to the optional listener. Both the measured size and the drawing come from
 * radius: dots 2·radius wide, separated by gaps of one radius, centred in the padded area.
 */
package com.lanvonia.appclient.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot radius in pixels, 3dp scaled by screen density. At density 2 it is 6px, which gives 12px
	 * dots whose centres are 18px apart.
	 */
	private float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Index of the filled dot, taken from the pager on attach and on each selection. onDraw
	 * compares it by equality, so an index outside 0..count-1 fills no dot.
	 */
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(Color.parseColor("#66FFFFFF"));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
	}

	/**
	 * Follows the pager's pages from now on. The pager must have its adapter set.
	 */
	public void setViewPager(ViewPager view) {
		// Attaching the same pager again returns early, so this view is never registered twice on
		// it.
		if (viewPager == view) {
			return;
		}
		// Detaches from the previous pager so its page changes no longer move this indicator.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		// The dot count may have changed, so a new measurement is requested as well as a redraw.
		requestLayout();
		invalidate();
	}

	/**
	 * Receives the pager's page events after the indicator has handled them.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private int getCount() {
		// With no pager or no adapter the count is 0. That measures to the padding plus one pixel
		// and draws nothing.
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Example: 3 pages at radius 6 give 36 for the dots and 12 for two gaps, plus 1 to cover
		// truncation of the float sum, so 49 plus horizontal padding. resolveSize then lets the
		// parent's spec cap or override it.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
				+ Math.max(0, count - 1) * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float spacing = 3 * radius;
		float total = count * 2 * radius + (count - 1) * radius;
		// Centres the row of dots in the padded width. Adding radius moves from the row's left
		// edge to the first dot's centre.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only a selection moves the filled dot. Scroll offsets are passed through without moving
		// it.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}

/*
 * Measures and places visible children in rows: each child goes to the right of the previous one
 * and a row breaks when the next child would pass the content width. onMeasure and onLayout repeat
 * the same wrap rule, so a change to one must be copied to the other or children will be placed
 * outside the measured height. GONE children take no space and add no gap.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit,
 * with a fixed gap between children and between rows.
 */
public class WordWrapViewGroup extends ViewGroup {

	private final int spacing;

	public WordWrapViewGroup(Context context) {
		this(context, null);
	}

	public WordWrapViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp converted to pixels with the display density.
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit the row never breaks, and the view is as wide as its single row.
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The x > 0 test keeps a child wider than the row on a row of its own instead of
			// leaving an empty row before it. Example: content width 100, three children 40 px
			// wide and spacing 8: x is 48 after the first, the second fits (88 ≤ 100) and x
			// becomes 96, the third would reach 136 and wraps.
			if (!unbounded && x > 0 && x + w > contentWidth) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += w + spacing;
			// Subtracting spacing drops the gap after the last child, so widest is the row's right
			// edge.
			widest = Math.max(widest, x - spacing);
			rowHeight = Math.max(rowHeight, h);
		}
		int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : maxWidth;
		// y holds the rows above the last one, each with its gap, and the last row adds only its
		// own height.
		int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Wrapping here uses the final laid-out width, with no unbounded case.
		int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same break rule as in onMeasure, including keeping an oversized child alone on its
			// row.
			if (x > 0 && x + w > contentWidth) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}

// Stand-in for the TableFixHeaders library's view: a small table ViewGroup. The header row (-1) and the fixed first column (-1) stay in place; the body scrolls by dragging. Cells come from the adapter, sized by getWidth(column) x getHeight(row); only visible cells are made, reused by view type.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class TableFixHeaders extends ViewGroup {

	/** Cell kinds, in drawing order: later kinds are drawn over earlier ones. */
	private static final int KIND_BODY = 0;
	private static final int KIND_FIXED_COLUMN = 1;
	private static final int KIND_HEADER = 2;
	private static final int KIND_CORNER = 3;

	private BaseTableAdapter adapter;

	/** How far the body is scrolled, in pixels. */
	private int scrollXPos;
	private int scrollYPos;

	/** Detached cells waiting for reuse, by view type. */
	private final SparseArray<ArrayList<View>> recycled = new SparseArray<ArrayList<View>>();

	/** For each cell on screen: {kind, view type}. */
	private final Map<View, int[]> cellInfo = new IdentityHashMap<View, int[]>();

	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private boolean dragging;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
			invalidate();
		}
	};

	public TableFixHeaders(Context context) {
		this(context, null);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public void setAdapter(BaseTableAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		removeAllViewsInLayout();
		cellInfo.clear();
		recycled.clear();
		scrollXPos = 0;
		scrollYPos = 0;
		requestLayout();
		invalidate();
	}

	private int tableWidth() {
		int width = adapter.getWidth(-1);
		for (int column = 0, count = adapter.getColumnCount(); column < count; column++) {
			width += adapter.getWidth(column);
		}
		return width;
	}

	private int tableHeight() {
		int height = adapter.getHeight(-1);
		for (int row = 0, count = adapter.getRowCount(); row < count; row++) {
			height += adapter.getHeight(row);
		}
		return height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = adapter == null ? 0 : tableWidth();
		int height = adapter == null ? 0 : tableHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		recycleAll();
		if (adapter == null) {
			return;
		}
		final int width = r - l;
		final int height = b - t;
		final int rows = adapter.getRowCount();
		final int columns = adapter.getColumnCount();
		final int fixedWidth = adapter.getWidth(-1);
		final int headerHeight = adapter.getHeight(-1);

		scrollXPos = clamp(scrollXPos, tableWidth() - width);
		scrollYPos = clamp(scrollYPos, tableHeight() - height);

		// Body, then fixed column, then header row, then the corner: later cells lie on top.
		int y = headerHeight - scrollYPos;
		for (int row = 0; row < rows && y < height; row++) {
			int rowHeight = adapter.getHeight(row);
			if (y + rowHeight > headerHeight) {
				int x = fixedWidth - scrollXPos;
				for (int column = 0; column < columns && x < width; column++) {
					int columnWidth = adapter.getWidth(column);
					if (x + columnWidth > fixedWidth) {
						addCell(KIND_BODY, row, column, x, y, columnWidth, rowHeight);
					}
					x += columnWidth;
				}
			}
			y += rowHeight;
		}
		y = headerHeight - scrollYPos;
		for (int row = 0; row < rows && y < height; row++) {
			int rowHeight = adapter.getHeight(row);
			if (y + rowHeight > headerHeight) {
				addCell(KIND_FIXED_COLUMN, row, -1, 0, y, fixedWidth, rowHeight);
			}
			y += rowHeight;
		}
		int x = fixedWidth - scrollXPos;
		for (int column = 0; column < columns && x < width; column++) {
			int columnWidth = adapter.getWidth(column);
			if (x + columnWidth > fixedWidth) {
				addCell(KIND_HEADER, -1, column, x, 0, columnWidth, headerHeight);
			}
			x += columnWidth;
		}
		addCell(KIND_CORNER, -1, -1, 0, 0, fixedWidth, headerHeight);
	}

	private static int clamp(int value, int max) {
		return Math.max(0, Math.min(value, Math.max(0, max)));
	}

	private void recycleAll() {
		for (int i = 0, count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			int[] info = cellInfo.get(child);
			if (info != null) {
				ArrayList<View> list = recycled.get(info[1]);
				if (list == null) {
					list = new ArrayList<View>();
					recycled.put(info[1], list);
				}
				list.add(child);
			}
		}
		cellInfo.clear();
		removeAllViewsInLayout();
	}

	private void addCell(int kind, int row, int column, int x, int y, int width, int height) {
		int type = adapter.getItemViewType(row, column);
		ArrayList<View> list = recycled.get(type);
		View convertView = list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
		View cell = adapter.getView(row, column, convertView, this);
		LayoutParams params = cell.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(width, height);
		} else {
			params.width = width;
			params.height = height;
		}
		addViewInLayout(cell, -1, params, true);
		cellInfo.put(cell, new int[] { kind, type });
		cell.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		cell.layout(x, y, x + width, y + height);
	}

	/**
	 * Clips each cell to its own area so body cells never show over the header row or the fixed
	 * column.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		int[] info = cellInfo.get(child);
		if (info == null || adapter == null || info[0] == KIND_CORNER) {
			return super.drawChild(canvas, child, drawingTime);
		}
		int fixedWidth = adapter.getWidth(-1);
		int headerHeight = adapter.getHeight(-1);
		int left = info[0] == KIND_FIXED_COLUMN ? 0 : fixedWidth;
		int top = info[0] == KIND_HEADER ? 0 : headerHeight;
		int right = info[0] == KIND_FIXED_COLUMN ? fixedWidth : getWidth();
		int bottom = info[0] == KIND_HEADER ? headerHeight : getHeight();
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		boolean result = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return result;
	}

	/**
	 * A move past the touch slop becomes a drag of the table; taps still reach the cells.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				downY = lastY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(event.getX() - downX) > touchSlop
						|| Math.abs(event.getY() - downY) > touchSlop) {
					dragging = true;
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				downY = lastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Whole pixels are scrolled; the fraction left over is kept for the next move.
				int dx = (int) (lastX - event.getX());
				int dy = (int) (lastY - event.getY());
				scrollXPos += dx;
				scrollYPos += dy;
				lastX -= dx;
				lastY -= dy;
				dragging = true;
				requestLayout();
				invalidate();
				return true;
			// Lifting the finger stops the table where it is in this stub; the library's
			// TableFixHeaders flings on with the release velocity.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				return true;
			default:
				return true;
		}
	}
}

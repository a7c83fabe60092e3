/*
 * Adds header and footer rows to a GridView by wrapping the given adapter. addHeaderView and
 * addFooterView only store views until setAdapter. setAdapter wraps each stored view in a
 * FullWidthLayout and builds a HeaderFooterAdapter, which maps grid positions to header rows, item
 * cells, filler cells and footer rows. A full-width view sits in the first cell of its row, and
 * RowSpace cells fill the rest by copying its measured height.
 */
package com.lanvonia.appclient.ui.guide.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show header and footer views across its full width, above and below the
 * items. Each header or footer takes one whole row: its first cell holds the view, widened to the
 * grid's width, and the other cells of the row are empty spaces of the same height. Add headers
 * and footers before setAdapter.
 */
public class GridViewHeaderFooter extends GridView {

	/**
	 * The adapter copies this list when it is built, so a view added after setAdapter shows only
	 * once setAdapter runs again.
	 */
	private final List<View> headerViews = new ArrayList<View>();

	private final List<View> footerViews = new ArrayList<View>();

	public GridViewHeaderFooter(Context context) {
		super(context);
	}

	public GridViewHeaderFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewHeaderFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View view) {
		headerViews.add(view);
	}

	public void addFooterView(View view) {
		footerViews.add(view);
	}

	/**
	 * Counts every view added, whether or not it has been wrapped yet.
	 */
	public int getHeaderViewCount() {
		return headerViews.size();
	}

	public int getFooterViewCount() {
		return footerViews.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// With nothing to add, the adapter is set directly, so getAdapter returns it unwrapped.
		if (headerViews.isEmpty() && footerViews.isEmpty()) {
			super.setAdapter(adapter);
		} else {
			super.setAdapter(new HeaderFooterAdapter(adapter));
		}
	}

	/**
	 * Columns in use; before the first layout with auto_fit this is 1.
	 */
	int columnCount() {
		int columns = getNumColumns();
		// Falling back to 1 keeps the divisions below from using zero or the negative auto-fit
		// value.
		return columns > 0 ? columns : 1;
	}

	/**
	 * Holds a header or footer and measures it to the grid's full inner width.
	 */
	private class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The grid's width minus its padding spans all columns, so the view covers the whole
			// row, not one cell. For example, 1080 wide with 20 padding on each side gives 1040.
			int width = GridViewHeaderFooter.this.getMeasuredWidth() - GridViewHeaderFooter.this.getPaddingLeft()
					- GridViewHeaderFooter.this.getPaddingRight();
			// Before the grid has been measured this width is 0 or less, and the cell's own spec
			// is kept.
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Empty cell that takes the height of the full-width view in the same row.
	 */
	private static class RowSpace extends View {

		/**
		 * The view whose height this cell copies; null gives a height of 0.
		 */
		View rowView;

		RowSpace(Context context) {
			super(context);
			// INVISIBLE still takes part in layout, so the cell keeps its space while drawing
			// nothing.
			setVisibility(INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int height = rowView != null ? rowView.getMeasuredHeight() : 0;
			// Width follows the cell's spec, while height copies rowView's last measured height,
			// which is 0 if rowView has not been measured yet.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

	/**
	 * Orders grid positions as headers, then items with their fillers, then footers. Every count
	 * is in cells, and each header or footer takes one whole row.
	 */
	private class HeaderFooterAdapter implements WrapperListAdapter {

		private static final int TYPE_FULL_WIDTH = 0;
		private static final int TYPE_SPACE = 1;
		/**
		 * Wrapped view types are shifted by this, so they start at 2, above the types used here.
		 */
		private static final int TYPE_OFFSET = 2;

		private final ListAdapter adapter;

		/**
		 * Built once in the constructor, so each header keeps the same wrapper for the adapter's
		 * whole life.
		 */
		private final List<FullWidthLayout> headerLayouts = new ArrayList<FullWidthLayout>();

		private final List<FullWidthLayout> footerLayouts = new ArrayList<FullWidthLayout>();

		HeaderFooterAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			for (View view : headerViews) {
				headerLayouts.add(wrap(view));
			}
			for (View view : footerViews) {
				footerLayouts.add(wrap(view));
			}
		}

		/**
		 * Detaches the view from any earlier parent first, because a view can have only one parent
		 * and addView throws otherwise.
		 */
		private FullWidthLayout wrap(View view) {
			FullWidthLayout layout = new FullWidthLayout(getContext());
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			layout.addView(view);
			return layout;
		}

		private int itemCount() {
			// A null wrapped adapter counts as no items, leaving only header and footer rows.
			return adapter != null ? adapter.getCount() : 0;
		}

		/**
		 * Item cells, with the last row filled up to whole columns.
		 */
		private int itemCells() {
			int columns = columnCount();
			// Rounds up to whole rows so footers start on a new row. For example, 7 items in 3
			// columns give (7+2)/3*3 = 9 cells, two of them fillers.
			return (itemCount() + columns - 1) / columns * columns;
		}

		private int headerCells() {
			// Each header takes a full row. For example, 2 headers in 3 columns take positions 0
			// to 5.
			return headerLayouts.size() * columnCount();
		}

		@Override
		public int getCount() {
			// With 2 headers, 7 items, 1 footer and 3 columns, this gives 6 + 9 + 3 = 18 cells.
			return headerCells() + itemCells() + footerLayouts.size() * columnCount();
		}

		/**
		 * Returns the header or footer layout of a position's row, or null inside the items.
		 */
		private FullWidthLayout rowLayout(int position) {
			int columns = columnCount();
			if (position < headerCells()) {
				// Dividing by columns gives the header row. For example, position 4 in 3 columns
				// is header 1.
				return headerLayouts.get(position / columns);
			}
			// This is negative inside the items and fillers. For example, with 6 header cells and
			// 9 item cells, position 16 is cell 1 of footer 0.
			int footerPosition = position - headerCells() - itemCells();
			if (footerPosition >= 0) {
				return footerLayouts.get(footerPosition / columns);
			}
			return null;
		}

		/**
		 * Index in the wrapped adapter, or -1 for a header, footer or filler cell.
		 */
		private int itemIndex(int position) {
			// Positions past the last item but inside its padded row give -1 and become fillers.
			// For example, with 7 items, indexes 7 and 8 are fillers.
			int index = position - headerCells();
			return index >= 0 && index < itemCount() ? index : -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FullWidthLayout layout = rowLayout(position);
			if (layout != null) {
				// Only a row's first cell returns the layout itself, and it is the same object
				// every time, never taken from convertView.
				if (position % columnCount() == 0) {
					return layout;
				}
				// An earlier RowSpace is reused when offered, because spacers and fillers share
				// one view type.
				RowSpace space = convertView instanceof RowSpace ? (RowSpace) convertView : new RowSpace(getContext());
				// Pointing the space at the row's layout makes its height match that header or
				// footer.
				space.rowView = layout;
				return space;
			}
			int index = itemIndex(position);
			if (index >= 0) {
				// The wrapped adapter gets its own index, and the type shift below ensures
				// convertView is one of its own views.
				return adapter.getView(index, convertView, parent);
			}
			// A filler after the last item takes the height of the item before it.
			RowSpace space = convertView instanceof RowSpace ? (RowSpace) convertView : new RowSpace(getContext());
			// The last child attached to the grid stands for the item before; with no children
			// yet, the filler measures 0 tall.
			space.rowView = parent.getChildCount() > 0 ? parent.getChildAt(parent.getChildCount() - 1) : null;
			return space;
		}

		@Override
		public int getItemViewType(int position) {
			FullWidthLayout layout = rowLayout(position);
			if (layout != null) {
				// Each header and footer layout is its own view, so none is handed out for reuse.
				return position % columnCount() == 0 ? IGNORE_ITEM_VIEW_TYPE : TYPE_SPACE;
			}
			int index = itemIndex(position);
			if (index < 0) {
				// Fillers share TYPE_SPACE with the spacers in header and footer rows, so either
				// can be recycled as the other.
				return TYPE_SPACE;
			}
			int type = adapter.getItemViewType(index);
			// Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unchanged, and others
			// shift up; for example, wrapped type 0 becomes 2.
			return type < 0 ? type : type + TYPE_OFFSET;
		}

		@Override
		public int getViewTypeCount() {
			// Counts the wrapped types plus the two added here. For example, a single-type adapter
			// gives 3, covering types 0 to 2.
			return (adapter != null ? adapter.getViewTypeCount() : 1) + TYPE_OFFSET;
		}

		@Override
		public Object getItem(int position) {
			int index = itemIndex(position);
			// Header, footer and filler cells have no item, so they return null.
			return index >= 0 ? adapter.getItem(index) : null;
		}

		@Override
		public long getItemId(int position) {
			int index = itemIndex(position);
			// Non-item cells report -1.
			return index >= 0 ? adapter.getItemId(index) : -1;
		}

		@Override
		public boolean hasStableIds() {
			// Ids come only from the wrapped adapter, so stability is whatever it reports.
			return adapter != null && adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Always false, because header, footer and filler cells are disabled, as isEnabled
			// shows.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int index = itemIndex(position);
			// Only real items can be clicked or selected.
			return index >= 0 && adapter.isEnabled(index);
		}

		@Override
		public boolean isEmpty() {
			// While any header or footer exists, this is not empty even with no items.
			return getCount() == 0;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			if (adapter != null) {
				// Observers go to the wrapped adapter, so its change notices refresh the grid, and
				// the counts here are recomputed from it.
				adapter.registerDataSetObserver(observer);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			if (adapter != null) {
				adapter.unregisterDataSetObserver(observer);
			}
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			// Returns the adapter given to setAdapter, which may be null.
			return adapter;
		}
	}
}

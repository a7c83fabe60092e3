// Stand-in for TableFixHeaders' BaseTableAdapter: the cell source of a TableFixHeaders, with data-set observers. Row -1 is the header row, column -1 the fixed first column.
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {

	private final DataSetObservable observable = new DataSetObservable();

	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	/**
	 * Tells the table to lay its cells out again from the adapter.
	 */
	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	/**
	 * Body rows, not counting the header row (-1).
	 */
	public abstract int getRowCount();

	/**
	 * Body columns, not counting the fixed column (-1).
	 */
	public abstract int getColumnCount();

	/**
	 * The cell at (row, column); convertView is an earlier cell of the same view type to reuse,
	 * or null.
	 */
	public abstract View getView(int row, int column, View convertView, ViewGroup parent);

	/**
	 * Width in pixels of a column (-1 for the fixed column).
	 */
	public abstract int getWidth(int column);

	/**
	 * Height in pixels of a row (-1 for the header row).
	 */
	public abstract int getHeight(int row);

	/**
	 * 0 to getViewTypeCount() - 1; only cells of the same type are reused for each other.
	 */
	public abstract int getItemViewType(int row, int column);

	public abstract int getViewTypeCount();
}

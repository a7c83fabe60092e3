/*
 * Click listener for one table cell that remembers its row and column and hands them to the
 * adapter's current CellCallback when tapped.
 */
package com.lanvonia.appclient.ui.tool.keyword.table;

import android.view.View;

class CellClickHandler implements View.OnClickListener {

    final TableCellAdapter mAdapter;
    final int row;
    final int column;

    CellClickHandler(TableCellAdapter adapter, int row, int column) {
        mAdapter = adapter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View view) {
        mAdapter.callback.setCallBack(row, column);
    }
}

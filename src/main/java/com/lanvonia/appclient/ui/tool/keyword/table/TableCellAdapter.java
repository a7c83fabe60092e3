/*
 * Base adapter for a fixed-header table whose cells each show one string and report clicks through
 * a CellCallback. Subclasses supply the text and layout for each cell; getView inflates or reuses
 * a view, writes the text into it and attaches a fresh CellClickHandler carrying that cell's
 * position.
 */
package com.lanvonia.appclient.ui.tool.keyword.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public abstract class TableCellAdapter extends BaseTableAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * CellClickHandler reads this on every click without a null check, so setCallBack must run
     * before any cell is tapped.
     */
    CellCallback callback;

    public TableCellAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public abstract String getCellString(int row, int column);

    public abstract int getLayoutResource(int row, int column);

    /**
     * Set the text to be shown in the cell view.
     */
    private void setCellText(View cellView, String text) {
        ((TextView) cellView.findViewById(android.R.id.text1)).setText(text);
    }

    @Override
    public View getView(final int row, final int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is recycled, and the layout must contain a
            // TextView with id android.R.id.text1 for the text to be set.
            convertView = this.inflater.inflate(this.getLayoutResource(row, column), parent, false);
        }
        final String cellText = this.getCellString(row, column);
        this.setCellText(convertView, cellText);
        // 设置外部传入的点击事件
        convertView.setOnClickListener(new CellClickHandler(this, row, column));
        return convertView;
    }

    /**
     * 自己定义一个回调接口来实现Cell被点击的监听
     */
    public interface CellCallback {
        void setCallBack(int row, int column);
    }

    public void setCallBack(CellCallback callback) {
        this.callback = callback;
    }
}

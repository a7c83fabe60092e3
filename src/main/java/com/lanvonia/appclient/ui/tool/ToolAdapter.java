/*
 * Fills each tool cell with a CategoryMenuItem's title, description and icon resource, using the
 * cell layout given to the constructor.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Context;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.market.model.CategoryMenuItem;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

class ToolAdapter extends HolderAdapter<CategoryMenuItem> {

    final ToolFragment owner;

    ToolAdapter(ToolFragment fragment, Context context, int resource) {
        super(context, resource);
        owner = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CategoryMenuItem item) {
        // All three views are written on every call, since a cell may be reused for another item.
        viewHolder.setText(R.id.tv_title, item.getTitle());
        viewHolder.setText(R.id.tv_info, item.getDesc());
        viewHolder.setImageResource(R.id.iv_logo, item.getResId());
    }

}

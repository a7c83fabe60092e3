/*
 * Shows a list of notice texts, one row per NoticeItem; each row reuses or inflates the
 * adapter_notices layout and puts the item's getNotice() text into its notice TextView.
 */
package com.lanvonia.appclient.ui.tool.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.model.NoticeItem;
import com.lanvonia.appclient.util.ViewHolderUtil;

import java.util.List;

/**
 * 
 * @filename NoticeAdapter.java
 * 
 * @description 业务提示数据适配器
 */
public class NoticeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NoticeItem> notices;

    /**
     * The list is kept by reference, not copied, so it must be non-null before the adapter is
     * attached (getCount calls size()), and later edits to it show once the list view redraws.
     */
    public NoticeAdapter(Context context, List<NoticeItem> notices) {
        inflater = LayoutInflater.from(context);
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_notices, null);
        }

        TextView noticeText = ViewHolderUtil.get(convertView, R.id.notice);
        noticeText.setText(notices.get(position).getNotice());

        return convertView;
    }
}

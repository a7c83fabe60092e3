/*
 * Row binding for the success case tab lives in the fragment. For each row, convert receives a
 * ViewHolder and the row's case and passes both to setSuccessCaseListItemData, while the layout id
 * goes to BaseListAdapter.
 */
package com.lanvonia.appclient.ui.learn;

import android.content.Context;

import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 成功案例Tab的列表适配器，每一行由SuccessCaseListTabFragment填充
 */
class SuccessCaseListAdapter extends BaseListAdapter<ProSuccessCaseResponse> {

    final SuccessCaseListTabFragment fragment;

    SuccessCaseListAdapter(SuccessCaseListTabFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, ProSuccessCaseResponse item) {
        fragment.setSuccessCaseListItemData(holder, item);
    }
}

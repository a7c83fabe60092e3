/*
 * List adapter for the ensure-rank screen with no binding logic of its own: convert passes each
 * row's holder and PromotionDetail to EnsureRankActivity.bindRow.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Context;

import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 列表适配器
 */
class EnsureRankAdapter extends HolderAdapter<PromotionDetail> {
    private final EnsureRankActivity activity;

    EnsureRankAdapter(EnsureRankActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, PromotionDetail item) {
        activity.bindRow(holder, item);
    }
}

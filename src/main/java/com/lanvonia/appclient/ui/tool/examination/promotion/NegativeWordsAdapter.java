/*
 * List adapter for the negative-word screen with no binding logic of its own: convert passes each
 * row's holder and PromotionDetail to SettingNegativeWordsActivity.bindItem.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Context;

import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 否词列表适配器
 */
class NegativeWordsAdapter extends HolderAdapter<PromotionDetail> {
    private final SettingNegativeWordsActivity activity;

    NegativeWordsAdapter(SettingNegativeWordsActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, PromotionDetail item) {
        activity.bindItem(holder, item);
    }
}

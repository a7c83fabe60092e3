/*
 * List adapter for the abnormal-area screen that holds no binding logic of its own: for each row
 * HolderAdapter calls convert, which hands the holder and that row's PromotionDetail to
 * AreaSettingAbnormalActivity.bindItem.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Context;

import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 异常地区列表适配器
 */
class AreaAbnormalAdapter extends HolderAdapter<PromotionDetail> {

    private final AreaSettingAbnormalActivity activity;

    AreaAbnormalAdapter(AreaSettingAbnormalActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, PromotionDetail item) {
        activity.bindItem(holder, item);
    }
}

/*
 * List adapter for PromotionDetail rows that holds no binding code of its own. Every bindItem call
 * it receives from HolderAdapter is forwarded to the owning HotWordsRankingTerribleActivity, so
 * how a row is filled is decided in that activity.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Context;

import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

class HotWordsRankingAdapter extends HolderAdapter<PromotionDetail> {

    final HotWordsRankingTerribleActivity activity;

    HotWordsRankingAdapter(HotWordsRankingTerribleActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, PromotionDetail data) {
        activity.bindItem(holder, data);
    }

}

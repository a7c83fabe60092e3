/*
 * Adapter over PromotionDetail rows for HighRiskSearchWordsActivity; HolderAdapter supplies the
 * row handling, while filling each row is handed back to the activity.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Context;

import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

class HighRiskSearchAdapter extends HolderAdapter<PromotionDetail> {

    private final HighRiskSearchWordsActivity activity;

    HighRiskSearchAdapter(HighRiskSearchWordsActivity activity, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, PromotionDetail item) {
        // Changes to how a row shows its data go in the activity's bindItem, not here.
        activity.bindItem(holder, item);
    }
}

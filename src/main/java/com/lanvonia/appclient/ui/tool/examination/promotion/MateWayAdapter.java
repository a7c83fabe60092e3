/*
 * Draws the match-type choices as text rows. Only the row at the activity's selectedPosition gets
 * the checked image and a highlight background; every other row gets the unchecked image and a
 * plain background. This is worked out afresh each time convert runs, which is why
 * MateWayItemClickListener calls notifyDataSetChanged after a tap.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Context;
import android.graphics.Color;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 匹配方式列表适配器
 */
class MateWayAdapter extends HolderAdapter<String> {
    private final AdjustKeywordMateWayActivity activity;

    MateWayAdapter(AdjustKeywordMateWayActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        if (activity.selectedPosition == holder.getPosition()) {
            holder.setImageResource(R.id.check_iv, R.drawable.keyword_checked);
            holder.getView().setBackgroundColor(Color.parseColor("#fdefe6"));
        } else {
            holder.setImageResource(R.id.check_iv, R.drawable.keyword_not_checked);
            holder.getView().setBackgroundColor(Color.parseColor("#fbfbfb"));
        }
        holder.setText(R.id.mate_way_tv, item);
    }
}

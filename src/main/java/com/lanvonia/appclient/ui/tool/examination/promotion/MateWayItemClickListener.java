/*
 * Records the tapped match-type row and redraws the list so the adapter moves the check mark to
 * it.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择匹配方式
 */
class MateWayItemClickListener implements AdapterView.OnItemClickListener {
    private final AdjustKeywordMateWayActivity activity;

    MateWayItemClickListener(AdjustKeywordMateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        // 列表位置对应的匹配方式编号
        switch (activity.selectedPosition) {
            // For example, tapping the third row gives position 2 and matchType 5. A position
            // above 3 still moves selectedPosition but keeps the earlier matchType.
            case 0:
                activity.matchType = 1;
                break;
            case 1:
                activity.matchType = 4;
                break;
            case 2:
                activity.matchType = 5;
                break;
            case 3:
                activity.matchType = 6;
                break;
        }
        activity.adapter.notifyDataSetChanged();
    }
}

/*
 * Opens AdjustBidActivity, through the class FragmentFactory.get returns, for one keyword row. It
 * passes the page name, the activity's qitemId and that row's PromotionDetail as intent extras.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 关键词详情点击
 */
class DangerousWordsDetailListener implements View.OnClickListener {
    private final HighCostDangerousWordsActivity activity;

    DangerousWordsDetailListener(HighCostDangerousWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the row's Integer position, which also indexes the
        // activity's words list; any other tag makes this cast fail.
        int position = (Integer) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("page_name", activity.getName());
        bundle.putInt("promotion_qitem", activity.qitemId);
        // Items in the words list are PromotionDetail, which is Parcelable.
        bundle.putParcelable("promotion_qdatas", activity.words.get(position));
        Intent intent = new Intent(activity,
                FragmentFactory.get(AdjustBidActivity.class));
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}

/*
 * Moves from keyword selection to the match-type step. It reads the selected keywords and their
 * ids from HighCostDangerousWordsActivity, then opens AdjustKeywordMateWayActivity, through
 * FragmentFactory.get, with both strings and qitemId.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 下一步
 */
class DangerousWordsNextListener implements View.OnClickListener {
    private final HighCostDangerousWordsActivity activity;

    DangerousWordsNextListener(HighCostDangerousWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keywords = activity.selectedKeywords();
        String keywordIds = activity.selectedKey1List();
        // A null from either selection method counts as no usable choice, so the user is prompted
        // and no screen opens.
        if (null == keywords || null == keywordIds) {
            activity.showMessage("请您选择关键词");
        } else {
            Intent intent = new Intent(activity,
                    FragmentFactory.get(AdjustKeywordMateWayActivity.class));
            Bundle bundle = new Bundle();
            bundle.putInt("promotion_qitem", activity.qitemId);
            bundle.putString("promotion_keywords", keywords);
            bundle.putString("promotion_keyword_ids", keywordIds);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }
}

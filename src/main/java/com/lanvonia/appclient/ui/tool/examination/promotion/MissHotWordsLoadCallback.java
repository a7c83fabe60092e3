/*
 * Adds each page of PromotionDetail words to MissHotWordsChanceActivity's keywords list and its
 * adapter. Each new row gets an unchecked entry in checkedStates, keyed by its list position. The
 * footer status coordinates with scroll loading: GONE allows another page request and ALL marks
 * the end.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

/**
 * 加载选词数据的回调
 */
class MissHotWordsLoadCallback extends JsonResponseCallback<PromotionListResult> {
    private final MissHotWordsChanceActivity activity;

    MissHotWordsLoadCallback(MissHotWordsChanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PromotionListResult promotionListResult) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        List<PromotionDetail> words = promotionListResult.getQdatas();
        if (null != words) {
            if (words.size() > 0) {
                // 更新选中状态
                for (int i = activity.keywords.size(); i < activity.keywords.size() + words.size(); i++) {
                    activity.checkedStates.put(i, false);
                }
                activity.pageNum++;
                activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
                activity.keywords.addAll(words);
                activity.adapter.addAll(words);
            } else {
                if (activity.pageNum > 1) {
                    activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
                }
            }
        } else {
            // A null word list is handled like an empty one.
            if (activity.pageNum > 1) {
                activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        // Failure resets the footer to GONE so another scroll at the end can retry.
        activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(error);
    }
}

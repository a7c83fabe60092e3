/*
 * Adds each page of negative-word candidates to SettingNegativeWordsActivity's details list and
 * its adapter, and fills the top and bottom info texts from the same response. The footer status
 * is shared with NegativeWordsScrollListener, which sets LOADING before requesting. This callback
 * sets GONE to permit the next page, or ALL to stop paging.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

/**
 * 加载数据的回调
 */
class NegativeWordsLoadCallback extends JsonResponseCallback<PromotionListResult> {

    private final SettingNegativeWordsActivity activity;

    NegativeWordsLoadCallback(SettingNegativeWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PromotionListResult promotionListResult) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        List<PromotionDetail> details = promotionListResult.getQdatas();
        if (null != details) {
            // The info texts are rewritten from every response whose row list is not null,
            // including empty pages. A null list leaves the texts, the rows and the footer
            // unchanged.
            activity.topInfoText.setText(promotionListResult.getContent());
            activity.bottomInfoText.setText(promotionListResult.getBottom());
            if (details.size() > 0) {
                // pageNum advances only for a page that has rows.
                activity.pageNum++;
                activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
                activity.details.addAll(details);
                activity.adapter.addAll(details);
            } else {
                if (activity.pageNum > 1) {
                    activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(error);
    }
}

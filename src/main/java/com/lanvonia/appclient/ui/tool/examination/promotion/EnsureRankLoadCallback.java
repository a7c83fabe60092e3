/*
 * Adds each page of PromotionDetail rows to EnsureRankActivity's details list and its adapter
 * together, keeping them in the same order. It drives the list footer shared with
 * EnsureRankScrollListener: GONE allows another page request and ALL stops them. A null row list
 * only hides the progress bar and shows the content.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

/**
 * 加载数据回调
 */
class EnsureRankLoadCallback extends JsonResponseCallback<PromotionListResult> {

    private final EnsureRankActivity activity;

    EnsureRankLoadCallback(EnsureRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PromotionListResult promotionResult) {
        activity.loadingProgressBar.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        List<PromotionDetail> items = promotionResult.getQdatas();
        if (null != items) {
            if (items.size() > 0) {
                // pageNum changes only for a non-empty page, so after an empty reply the branches
                // below test the count reached so far.
                activity.pageNum++;
                activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
                activity.details.addAll(items);
                activity.adapter.addAll(items);
            } else {
                if (activity.pageNum > 1) {
                    activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
                } else if (activity.pageNum == 1) {
                    // 第一页数据就为空，隐藏信息区并显示提示
                    activity.infoLayout.setVisibility(View.GONE);
                    activity.showEmptyPrompt();
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        activity.loadingProgressBar.setVisibility(View.INVISIBLE);
        // Failure resets the footer to GONE so a later scroll at the end can retry.
        activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(error);
    }
}

/*
 * Adds each page of PromotionDetail rows from the server to AreaSettingAbnormalActivity's details
 * list and its adapter together, so both keep the same order. The footer status links it to
 * AreaAbnormalScrollListener, which sets LOADING before a request. This callback then sets GONE to
 * allow another request, or ALL to stop them.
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
class AreaAbnormalLoadCallback extends JsonResponseCallback<PromotionListResult> {

    private final AreaSettingAbnormalActivity activity;

    AreaAbnormalLoadCallback(AreaSettingAbnormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PromotionListResult promotionResult) {
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        List<PromotionDetail> items = promotionResult.getQdatas();
        if (null != items) {
            if (items.size() > 0) {
                // pageNum advances only for a page that has rows; an empty or null page leaves it
                // unchanged.
                activity.pageNum++;
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
                activity.details.addAll(items);
                activity.adapter.addAll(items);
            } else {
                if (activity.pageNum > 1) {
                    activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
                }
            }
        } else {
            if (activity.pageNum > 1) {
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // Failure resets the footer to GONE, so the next idle scroll at the end retries the load.
        // The content layout is not made visible on this path.
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(error);
    }
}

/*
 * Appends one page of results to HighCostDangerousWordsActivity's list, using the activity's
 * fields as shared state: words, checkedStates, pageNum, adapter and footerMore. A non-empty page
 * extends the selection map, advances pageNum and hides the footer. An empty or missing page after
 * the first marks the footer ALL, and a failure hides the footer and shows the message.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

class HighCostWordsCallback extends JsonResponseCallback<PromotionListResult> {

    private final HighCostDangerousWordsActivity activity;

    HighCostWordsCallback(HighCostDangerousWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PromotionListResult data) {
        activity.loadingProgressBar.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);

        List<PromotionDetail> list = data.getQdatas();
        if (list != null) {
            if (list.size() > 0) {
                activity.bottomInfoText.setText(data.getBottom());
                // 初始化多选状态
                int startSize = activity.words.size();
                // Keys start at the size words had before addAll. With 20 words held and 10
                // arriving, indices 20 to 29 are set unchecked, matching the new rows' positions.
                for (int i = startSize; i < startSize + list.size(); i++) {
                    activity.checkedStates.put(i, false);
                }

                // pageNum only advances on a non-empty page, so it stays unchanged after an empty,
                // missing or failed one.
                activity.pageNum++;
                activity.footerMore.setListViewFooterStatus(
                        ListViewFooterMore.ListViewFooterStatus.GONE);

                activity.words.addAll(list);
                activity.adapter.addAll(list);
            } else if (activity.pageNum > 1) {
                activity.footerMore.setListViewFooterStatus(
                        ListViewFooterMore.ListViewFooterStatus.ALL);
            }
        } else if (activity.pageNum > 1) {
            activity.footerMore.setListViewFooterStatus(
                    ListViewFooterMore.ListViewFooterStatus.ALL);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingProgressBar.setVisibility(View.INVISIBLE);
        activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(message);
    }
}

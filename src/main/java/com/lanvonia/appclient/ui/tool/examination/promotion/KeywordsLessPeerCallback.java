/*
 * Fills the KeywordsLessPeerActivity comparison from the first PromotionDetail of the response. It
 * hides the progress bar and shows the content. key1 and key2 go to keywordsLessPeerView as the
 * account and peer keyword counts, and key4 goes into the percentage text. Failure hides the
 * progress bar and shows the message.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

class KeywordsLessPeerCallback extends JsonResponseCallback<PromotionListResult> {

    final KeywordsLessPeerActivity activity;

    KeywordsLessPeerCallback(KeywordsLessPeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PromotionListResult result) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);

        List<PromotionDetail> list = result.getQdatas();

        if (!CollectionUtils.isEmpty(list)) {

            // Only the first entry is read; any further entries are ignored.
            PromotionDetail detail = list.get(0);

            if (detail != null) {

                // key1 and key2 must be decimal integer strings. Anything else, null included,
                // makes parseInt throw NumberFormatException, which this method does not catch.
                int accountCount = Integer.parseInt(detail.getKey1());
                int peerCount = Integer.parseInt(detail.getKey2());

                activity.keywordsLessPeerView.setData(accountCount, peerCount);
                // key4 is inserted as-is before the percent sign, so a value of 12 reads as 12%.
                activity.keywordTextView.setText("您的关键词数比同行平均关键词数少" + detail.getKey4() + "%");
            }

        }

    }

    @Override
    public void onFailure(String message) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.showMessage(message);
    }

}

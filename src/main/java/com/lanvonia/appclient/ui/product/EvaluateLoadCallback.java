/*
 * Applies one page of evaluation rows to the adapter, replacing its contents on a refresh and
 * appending otherwise. It then advances the paging window kept on the activity.
 */
package com.lanvonia.appclient.ui.product;

import java.util.List;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateItem;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateListResponse;
import com.mirror.android.common.util.CollectionUtils;

class EvaluateLoadCallback extends JsonResponseCallback<EvaluateListResponse> {

    final ProductEvaluateActivity activity;
    final boolean refresh;

    EvaluateLoadCallback(ProductEvaluateActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override public void onSuccess(EvaluateListResponse response) {
        // Loading and pull state are cleared first, so every success path, including the early
        // returns, ends the spinner.
        activity.hideLoading();
        activity.evaluateList.onRefreshComplete();
        // An empty or null result on a refresh empties the list. During load-more it leaves the
        // current rows as they are.
        if (response == null) {
            if (refresh) {
                activity.evaluateAdapter.clear();
            }
            return;
        }
        List<EvaluateItem> rows = response.getEvaluate();
        if (CollectionUtils.isEmpty(rows)) {
            if (refresh) {
                activity.evaluateAdapter.clear();
            }
            return;
        }
        if (refresh) {
            activity.evaluateAdapter.replaceAll(rows);
        } else {
            activity.evaluateAdapter.addAll(rows);
        }
        // The window covers 10 items inclusive. For example, begin 0 plus 10 returned rows gives
        // begin 10 and end 19.
        activity.begin += rows.size();
        activity.end = activity.begin + 10 - 1;
    }

    @Override public void onFailure(String message) {
        activity.hideLoading();
        activity.evaluateList.onRefreshComplete();
        activity.showMessage(message);
    }

}

/*
 * Applies a page of service evaluations to the provider details screen. addMode is fixed per
 * callback and picks appending over replacing. Only tabType 2 updates the shown rows, but the
 * reported total and the screen's beginIndex and endIndex window advance on every non-empty reply.
 * The list footer is hidden first on each reply, and the loading dialog closes on both success and
 * failure.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateListResponse;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.mirror.android.common.util.CollectionUtils;

class ServiceEvaluateCallback extends JsonResponseCallback<EvaluateListResponse> {

    final ServiceProviderDetailsActivity activity;
    final boolean addMode;

    ServiceEvaluateCallback(ServiceProviderDetailsActivity activity, boolean addMode) {
        this.activity = activity;
        this.addMode = addMode;
    }

    @Override
    public void onSuccess(EvaluateListResponse response) {
        activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

        if (response != null && !CollectionUtils.isEmpty(response.getEvaluate())) {
            if (response.getEvaluate().size() > 0) {
                // The adapter shows the total from the reply as the evaluation count, not the size
                // of this page.
                int total = response.getTotalNumber();
                activity.adapter.setServiceEvaluateNum(total);
                if (activity.tabType == 2) {
                    if (addMode) {
                        activity.adapter.addServiceEvaluate(response.getEvaluate());
                    } else {
                        activity.adapter.setServiceEvaluate(response.getEvaluate());
                    }

                }

                activity.beginIndex += response.getEvaluate().size();
                // endIndex marks a 10-item window: from beginIndex 0, a page of 10 gives
                // beginIndex 10 and endIndex 19.
                activity.endIndex = activity.beginIndex + 10 - 1;
            } else {
                if (activity.beginIndex != 0) {
                    activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
                }
            }
        }

        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        activity.showMessage(errorMessage);
        activity.loadingDialog.notifyFinish();
    }

}

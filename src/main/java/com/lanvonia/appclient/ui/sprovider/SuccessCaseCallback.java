/*
 * Applies a page of success cases to the provider details screen, with addMode choosing append
 * over replace. The screen's successCases list is refilled with only the latest page before it
 * reaches the adapter, and beginIndex and endIndex advance by its size. An empty page shows the
 * all-loaded footer when earlier cases exist and hides the footer otherwise. The loading dialog
 * closes on success and failure.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.SuccessCaseListResponse;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.mirror.android.common.util.CollectionUtils;

class SuccessCaseCallback extends JsonResponseCallback<SuccessCaseListResponse> {

    final ServiceProviderDetailsActivity activity;
    final boolean addMode;

    SuccessCaseCallback(ServiceProviderDetailsActivity activity, boolean addMode) {
        this.activity = activity;
        this.addMode = addMode;
    }

    @Override
    public void onSuccess(SuccessCaseListResponse response) {
        activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

        if (!CollectionUtils.isEmpty(response.getData())) {
            if (response.getData().size() > 0) {
                // successCases keeps only the newest page, and that page is also what decides the
                // footer when the next reply is empty.
                activity.successCases.clear();
                activity.successCases.addAll(response.getData());
                if (addMode) {
                    activity.adapter.addSuccessCaseData(activity.successCases);
                } else {
                    activity.adapter.setSuccessCaseData(activity.successCases);
                }

                activity.beginIndex += activity.successCases.size();
                // From beginIndex 10, a page of 10 gives beginIndex 20 and endIndex 29.
                activity.endIndex = activity.beginIndex + 10 - 1;
            }
        } else {
            if (!CollectionUtils.isEmpty(activity.successCases)) {
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
            } else {
                activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
            }
        }

        activity.loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
        activity.loadingDialog.notifyFinish();
        activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
    }
}

/*
 * Handles the contract-status reply for the provider details screen. It stores isContract as
 * loadCount, builds a new adapter with it, attaches the adapter to the list and picks the initial
 * tab. It then starts the company info, evaluation and success-case requests. A failure only shows
 * the error and ends the loading dialog.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.adapter.ServiceProviderDetailsAdapter;
import com.lanvonia.appclient.ui.sprovider.model.ContractStatusResponse;

class ServiceProviderDetailsCallback extends JsonResponseCallback<ContractStatusResponse> {
    final ServiceProviderDetailsActivity activity;

    ServiceProviderDetailsCallback(ServiceProviderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ContractStatusResponse response) {
        if (response != null) {
            activity.loadCount = response.getIsContract();

            ServiceProviderDetailsAdapter adapter = new ServiceProviderDetailsAdapter(activity, activity.loadCount, activity.spId);
            activity.adapter = adapter;
            activity.listView.setAdapter(activity.adapter);
            // isContract 1 loads the analyst order and logs the task tab. Any other value sets
            // tabType 1, which the scroll listener uses to page success cases.
            if (response.getIsContract() == 1) {
                activity.getAnalystOrder();
                DBLogDao.getInstance().saveActionInfo("provider_detail", 2, "action_for_sp_tab",
                        "tab:任务动态");
            } else {
                activity.tabType = 1;
                DBLogDao.getInstance().saveActionInfo("provider_detail", 2, "action_for_sp_tab",
                        "tab:公司概览");
            }
            activity.getCompanyProviderInfo();
            activity.getServiceEvaluate(true);
            activity.getSuccessCaseData(true);

            activity.loadingDialog.notifyFinish();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
        activity.loadingDialog.notifyFinish();
    }
}

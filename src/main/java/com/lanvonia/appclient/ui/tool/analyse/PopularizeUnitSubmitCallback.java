package com.lanvonia.appclient.ui.tool.analyse;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.account.model.OperationResult;
import com.lanvonia.appclient.util.FragmentFactory;

class PopularizeUnitSubmitCallback extends
        JsonResponseCallback<OperationResult> {
    final PopularizeUnitActivity activity;

    PopularizeUnitSubmitCallback(PopularizeUnitActivity popularizeunitactivity) {
        activity = popularizeunitactivity;
    }

    @Override
    public void onSuccess(OperationResult responseStatus) {

        // loadingDialog is nulled after notifyFinish, so a later callback can't finish it a second
        // time.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.notifyFinish();
            activity.loadingDialog = null;
        }

        // With a null status the loading dialog is closed, but both screens stay open and no message
        // is shown.
        if (responseStatus != null) {

            activity.showMessage(responseStatus.getSucMsg());

            // The plan screen and this screen are both closed after the message, and the failure
            // path does the same.
            AppContext
                    .getAppManager()
                    .finishActivity(FragmentFactory.get(PopularizePlanActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (activity.loadingDialog != null) {
			activity.loadingDialog.notifyFinish();
			activity.loadingDialog = null;
        }

        activity.showMessage(errorMsg);

        AppContext
                .getAppManager()
                .finishActivity(FragmentFactory.get(PopularizePlanActivity.class));
        activity.finish();
    }
}

/*
 * Takes the account summary result for AccountActivity: success passes the AccountSummary to
 * showAccountData, and both success and failure end the pull-to-refresh so the spinner stops
 * either way.
 */
package com.lanvonia.appclient.ui.tool.account;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.account.model.AccountSummary;

class AccountOverviewResponseHandler extends JsonResponseCallback<AccountSummary> {
    final AccountActivity activity;

    AccountOverviewResponseHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountSummary response) {
        activity.showAccountData(response);
        activity.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onFailure(String errMsg) {
        // errMsg is dropped; only the refresh indicator is reset.
        activity.refreshLayout.onRefreshComplete();
    }
}

/*
 * Receives the column list for MarketCheatsActivity: either outcome hides the progress indicator
 * first; a non-null response is passed to showColumns, a null one is ignored, and a failure shows
 * the error text.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.me.model.ColumnListResponse;

class MarketCheatsColumnsCallback extends JsonResponseCallback<ColumnListResponse> {
    final MarketCheatsActivity activity;
    
    MarketCheatsColumnsCallback(MarketCheatsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ColumnListResponse response) {
        activity.hideProgress();
        if (response != null) {
            activity.showColumns(response);
        }
    }

    @Override
    public void onFailure(String errorString) {
        activity.hideProgress();
        activity.showMessage(errorString);
    }

}

package com.lanvonia.appclient.ui.showtype;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;

/**
 * Shows the page's cards. The refresh indicator stops on every outcome.
 */
class CardsResponseCallback extends JsonResponseCallback<ShowTypeCardResponse> {
    final ShowTypeActivity activity;

    CardsResponseCallback(ShowTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShowTypeCardResponse response) {
        activity.refreshLayout.onRefreshComplete();
        if (response != null) {
            activity.cards = response.getDatas();
            activity.adapter.setShowTypeCards(activity.cards);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.refreshLayout.onRefreshComplete();
        activity.showMessage(errorInfo);
    }
}

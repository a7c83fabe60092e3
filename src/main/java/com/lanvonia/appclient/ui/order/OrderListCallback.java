package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderListResponse;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of orders. When clearList is true the shown rows are replaced; when it is false
 * they are appended.
 */
class OrderListCallback extends JsonResponseCallback<OrderListResponse> {
    final OrderListFragment fragment;
    final boolean clearList;

    OrderListCallback(OrderListFragment fragment, boolean clearList) {
        this.fragment = fragment;
        this.clearList = clearList;
    }

    @Override
    public void onSuccess(OrderListResponse response) {
        // BlankModel is posted on every successful reply, even an empty page, and never on
        // failure.
        EventBus.getDefault().post(new BlankModel());
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            if (clearList) {
                fragment.adapter.clear();
                fragment.noDataLayout.setVisibility(View.GONE);
            }
            fragment.adapter.addAll(response.getData());
            // end is the index of the last loaded row. For example, begin 20 with 10 rows gives
            // end 29.
            fragment.end = fragment.begin + response.getData().size() - 1;
        } else {
            if (clearList) {
                fragment.adapter.clear();
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
            // An empty page leaves end one below begin; for example, begin 20 gives end 19.
            fragment.end = fragment.begin - 1;
        }
        // This must run on every path, or the pull-to-refresh indicator keeps showing.
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(String error) {
        // An appending load keeps its rows; only a replacing load empties the list. As after an
        // empty page, end goes one below begin, so the next load asks for the failed page again.
        if (clearList) {
            fragment.adapter.clear();
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
        fragment.end = fragment.begin - 1;
        fragment.listView.onRefreshComplete();
    }
}

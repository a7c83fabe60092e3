/*
 * Routes pull-to-refresh gestures on the order list: a pull from the top reloads the list through
 * the fragment, and any other mode loads the next page.
 */
package com.lanvonia.appclient.ui.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // getCurrentMode reports the direction of this pull, so one listener serves both ends of
        // the list.
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            fragment.refreshOrderList();
        } else {
            OrderListFragment.loadMoreOrders(fragment);
        }
    }
}

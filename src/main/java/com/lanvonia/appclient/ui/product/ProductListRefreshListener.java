/*
 * Pull-to-refresh callback for the category product list. Pulling from the top reloads page 1,
 * pulling from the bottom fetches the next page, and loadMode is set before each request to record
 * which kind of load it is.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CategoryProductListActivity activity;

    ProductListRefreshListener(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            activity.loadMode = 2; // 下拉刷新
            activity.getOneCommonProductList(1);
        } else {
            // Pages hold 10 items here: lastOffset 20 gives page 3, and 25 also gives 3 because of
            // integer division.
            int page = activity.lastOffset / 10 + 1;
            activity.loadMode = 3; // 上拉加载更多
            activity.getOneCommonProductList(page);
        }
    }
}

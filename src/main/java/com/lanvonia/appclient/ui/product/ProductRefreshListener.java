/*
 * Turns a pull on the fragment's product list into a request. Pulling from the start reloads page
 * 1 in replace mode 2, and any other direction loads the next page in append mode 3.
 * FragmentProductCallback reads that mode.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CategoryProductListFragment fragment;

    ProductRefreshListener(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            fragment.loadMode = 2;
            fragment.getOneCommonProductList(1);

        } else {
            // Pages hold 10 items, so pageOffset 25 gives 25/10+1 = 3 with integer division.
            int page = fragment.pageOffset / 10 + 1;
            fragment.loadMode = 3;
            fragment.getOneCommonProductList(page);
        }
    }
}

/*
 * Starts loading the next page of the fragment's header list when scrolling stops at the bottom.
 * onScroll records whether the last item is visible, and onScrollStateChanged acts on it once the
 * list goes idle. The footer goes to LOADING here and back to GONE in FragmentPageCallback, which
 * keeps a second request from starting while one is pending.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class FragmentScrollListener implements AbsListView.OnScrollListener {

    final CategoryProductListFragment fragment;

    private boolean isAtListEnd;//是否滚动到listview的底部

    FragmentScrollListener(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isAtListEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
                fragment.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
                fragment.getCommonProductList(fragment.selectedCategoryId, true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The totalItemCount > 0 check keeps an empty list from counting as being at the end.
        // Example: first 3, visible 7, total 10 gives true.
        isAtListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }
}

/*
 * Sets the fragment's paging fields and then asks it to load. ProviderListCallback later reads the
 * same offset to decide whether to replace the list or append to it.
 */
package com.lanvonia.appclient.ui.market;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the first ten providers; pulling up loads the ten after those shown.
 */
class RefreshListener implements OnPullUpRefreshListener {
    final SearchProviderListFragment fragment;

    RefreshListener(SearchProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.offset = 0;
        // pageEnd is the last index of a ten-row window: offset 0 gives rows 0 to 9. With 10
        // providers shown, a pull-up gives offset 10 and pageEnd 19.
        fragment.pageEnd = fragment.offset + 10 - 1;
        fragment.pageNumber = 2;
        fragment.getSearchProviderList();
    }

    @Override
    public void onPullUpRefresh() {
        fragment.offset = fragment.providers.size();
        fragment.pageEnd = fragment.offset + 10 - 1;
        fragment.getSearchProviderList();
    }
}

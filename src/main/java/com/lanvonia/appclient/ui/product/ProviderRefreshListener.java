/*
 * Reloads the provider list of CategoryProviderListFragment after a pull gesture. Pulling from the
 * start sets loadMode 2 and requests page 1. Any other direction sets loadMode 3 and requests the
 * page that follows the loaded items. Both branches run the same filter selection over the sort,
 * industry and zone codes, sending a code that tests non-empty as it is and an empty string in
 * place of each other code.
 */
package com.lanvonia.appclient.ui.product;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirror.android.common.util.StringUtils;

class ProviderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CategoryProviderListFragment fragment;

    ProviderRefreshListener(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            fragment.loadMode = 2;
            // The branch order matters. The all-empty case comes first, then all three codes set,
            // then the pairs, then single codes, so each pair test only matches when the third
            // code is empty. Example: sort "a", industry empty and zone "b" fail the earlier tests
            // and reach the sort-and-zone branch, which sends ("a", "", "b", 1).
            if (TextUtils.isEmpty(fragment.selectedSortCode) && TextUtils.isEmpty(fragment.selectedIndustryCode) && TextUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList("", "", "", 1);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode) && !StringUtils.isEmpty(fragment.selectedIndustryCode) && !StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, fragment.selectedZoneCode, 1);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode) && !StringUtils.isEmpty(fragment.selectedIndustryCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, "", 1);
            } else if (!StringUtils.isEmpty(fragment.selectedIndustryCode) && !StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList("", fragment.selectedIndustryCode, fragment.selectedZoneCode, 1);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode) && !StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, "", fragment.selectedZoneCode, 1);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, "", "", 1);
            } else if (!StringUtils.isEmpty(fragment.selectedIndustryCode)) {
                fragment.getCategoryProviderList("", fragment.selectedIndustryCode, "", 1);
            } else if (!StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList("", "", fragment.selectedZoneCode, 1);
            }
        } else {
            // Provider pages are also 10 items, so pageOffset 20 gives page 3.
            int page = fragment.pageOffset / 10 + 1;
            fragment.loadMode = 3;

            // This uses the same selection as the pull-from-start branch, with the computed page
            // in place of 1.
            if (TextUtils.isEmpty(fragment.selectedSortCode) && TextUtils.isEmpty(fragment.selectedIndustryCode) && TextUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList("", "", "", page);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode) && !StringUtils.isEmpty(fragment.selectedIndustryCode) && !StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, fragment.selectedZoneCode, page);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode) && !StringUtils.isEmpty(fragment.selectedIndustryCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, fragment.selectedIndustryCode, "", page);
            } else if (!StringUtils.isEmpty(fragment.selectedIndustryCode) && !StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList("", fragment.selectedIndustryCode, fragment.selectedZoneCode, page);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode) && !StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, "", fragment.selectedZoneCode, page);
            } else if (!StringUtils.isEmpty(fragment.selectedSortCode)) {
                fragment.getCategoryProviderList(fragment.selectedSortCode, "", "", page);
            } else if (!StringUtils.isEmpty(fragment.selectedIndustryCode)) {
                fragment.getCategoryProviderList("", fragment.selectedIndustryCode, "", page);
            } else if (!StringUtils.isEmpty(fragment.selectedZoneCode)) {
                fragment.getCategoryProviderList("", "", fragment.selectedZoneCode, page);
            }
        }
    }
}

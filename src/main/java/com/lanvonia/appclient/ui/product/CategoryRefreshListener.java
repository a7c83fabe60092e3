/*
 * Turns a pull on the provider list into a filtered provider request on the activity. A pull from
 * the start sets listMode to 2 and always asks for page 1. Any other pull sets listMode to 3 and
 * asks for the page after the rows already loaded, derived from pageStart. In both cases each of
 * sortCode, industryCode and zoneCode is passed only when it is non-empty and is replaced by an
 * empty string otherwise. The branches list every combination of set and empty codes to do this.
 * listMode is always written before the request is issued.
 */
package com.lanvonia.appclient.ui.product;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirror.android.common.util.StringUtils;

/**
 * 下拉刷新、上拉加载时按筛选条件请求服务商
 */
class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Source of the three filter codes and pageStart, and the place where listMode is written.
     */
    private final CategoryChangeProviderActivity activity;

    CategoryRefreshListener(final CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only PULL_FROM_START counts as a refresh; every other current mode falls into the
        // load-more branch.
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            // 2：下拉刷新
            activity.listMode = 2;

            // All three codes empty means no filter, so the request carries three empty strings.
            if (TextUtils.isEmpty(activity.sortCode) && TextUtils.isEmpty(activity.industryCode) && TextUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider("", "", "", 1);
            } else if (!StringUtils.isEmpty(activity.sortCode) && !StringUtils.isEmpty(activity.industryCode) && !StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider(activity.sortCode, activity.industryCode, activity.zoneCode, 1);
            } else if (!StringUtils.isEmpty(activity.sortCode) && !StringUtils.isEmpty(activity.industryCode)) {
                activity.getCategorySelectProvider(activity.sortCode, activity.industryCode, "", 1);
            } else if (!StringUtils.isEmpty(activity.industryCode) && !StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider("", activity.industryCode, activity.zoneCode, 1);
            } else if (!StringUtils.isEmpty(activity.sortCode) && !StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider(activity.sortCode, "", activity.zoneCode, 1);
            } else {
                // Reached when at most one code is set; if none is, no inner branch matches and no
                // request is sent from here.
                if (!StringUtils.isEmpty(activity.sortCode)) {
                    activity.getCategorySelectProvider(activity.sortCode, "", "", 1);
                } else if (!StringUtils.isEmpty(activity.industryCode)) {
                    activity.getCategorySelectProvider("", activity.industryCode, "", 1);
                } else if (!StringUtils.isEmpty(activity.zoneCode)) {
                    activity.getCategorySelectProvider("", "", activity.zoneCode, 1);
                }
            }
        } else {
            // Integer division by ten gives the next page. With pageStart 20 this yields page 3,
            // and 25 also yields page 3, because the remainder is dropped.
            int curPage = activity.pageStart / 10 + 1;

            // 3：上拉加载
            activity.listMode = 3;

            // Uses the same code-to-argument mapping as the refresh branch above, but with curPage
            // in place of page 1.
            if (TextUtils.isEmpty(activity.sortCode) && TextUtils.isEmpty(activity.industryCode) && TextUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider("", "", "", curPage);
            } else if (!StringUtils.isEmpty(activity.sortCode) && !StringUtils.isEmpty(activity.industryCode) && !StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider(activity.sortCode, activity.industryCode, activity.zoneCode, curPage);
            } else if (!StringUtils.isEmpty(activity.sortCode) && !StringUtils.isEmpty(activity.industryCode)) {
                activity.getCategorySelectProvider(activity.sortCode, activity.industryCode, "", curPage);
            } else if (!StringUtils.isEmpty(activity.industryCode) && !StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider("", activity.industryCode, activity.zoneCode, curPage);
            } else if (!StringUtils.isEmpty(activity.sortCode) && !StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider(activity.sortCode, "", activity.zoneCode, curPage);
            } else if (!StringUtils.isEmpty(activity.sortCode)) {
                activity.getCategorySelectProvider(activity.sortCode, "", "", curPage);
            } else if (!StringUtils.isEmpty(activity.industryCode)) {
                activity.getCategorySelectProvider("", activity.industryCode, "", curPage);
            } else if (!StringUtils.isEmpty(activity.zoneCode)) {
                activity.getCategorySelectProvider("", "", activity.zoneCode, curPage);
            }
        }
    }
}

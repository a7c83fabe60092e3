/*
 * Reloads the provider list when the pull-to-refresh list fires. A pull from the start sets mode 2
 * and requests page 1; any other pull sets mode 3 and requests the page after the loaded items.
 * Both branches read the three filter fields that the filter-popup listeners write: selectedSort,
 * selectedIndustry and selectedZone. mode is set on the activity before getSelectProviderList is
 * called, so it is already in place when the request runs.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirror.android.common.util.StringUtils;

class SelectProviderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SelectProviderActivity activity;

    SelectProviderRefreshListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // getCurrentMode tells which end was pulled; every mode other than PULL_FROM_START is
        // handled as a load-more request.
        if (refreshView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            activity.mode = 2;
            // The first test uses TextUtils.isEmpty and the rest use StringUtils.isEmpty. Where
            // the two agree, the eight branches cover each empty/non-empty pattern of the three
            // filters, passing non-empty values as they are and empty or null ones as "". Example:
            // with sort "1", industry empty and zone "5", the first four tests fail and the
            // sort-and-zone branch requests ("1", "", "5", 1).
            if (TextUtils.isEmpty(activity.selectedSort) && TextUtils.isEmpty(activity.selectedIndustry) &&
                    TextUtils.isEmpty(activity.selectedZone)) {
                // With no filter set, all three arguments go out as empty strings even when a
                // field is null.
                activity.getSelectProviderList("", "", "", 1);
            } else if (!StringUtils.isEmpty(activity.selectedSort) && !StringUtils.isEmpty(activity.selectedIndustry) &&
                    !StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, activity.selectedZone,
                        1);
            } else if (!StringUtils.isEmpty(activity.selectedSort) && !StringUtils.isEmpty(activity.selectedIndustry)) {
                activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, "",
                        1);
            } else if (!StringUtils.isEmpty(activity.selectedIndustry) && !StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList("", activity.selectedIndustry, activity.selectedZone,
                        1);
            } else if (!StringUtils.isEmpty(activity.selectedSort) && !StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList(activity.selectedSort, "", activity.selectedZone,
                        1);
            } else if (!StringUtils.isEmpty(activity.selectedSort)) {
                activity.getSelectProviderList(activity.selectedSort, "", "",
                        1);
            } else if (!StringUtils.isEmpty(activity.selectedIndustry)) {
                activity.getSelectProviderList("", activity.selectedIndustry, "",
                        1);
            } else if (!StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList("", "", activity.selectedZone,
                        1);
            }
        } else {
            // next page, ten items per page
            int page = activity.offset / 10 + 1;
            // The division truncates: an offset of 20 gives 20 / 10 + 1 = 3, and an offset of 25
            // also gives 3.
            activity.mode = 3;
            // This is the same filter cascade as the pull-from-start branch, but it passes the
            // computed page instead of 1.
            if (TextUtils.isEmpty(activity.selectedSort) && TextUtils.isEmpty(activity.selectedIndustry) &&
                    TextUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList("", "", "", page);
            } else if (!StringUtils.isEmpty(activity.selectedSort) && !StringUtils.isEmpty(activity.selectedIndustry) &&
                    !StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, activity.selectedZone, page);
            } else if (!StringUtils.isEmpty(activity.selectedSort) && !StringUtils.isEmpty(activity.selectedIndustry)) {
                activity.getSelectProviderList(activity.selectedSort, activity.selectedIndustry, "", page);
            } else if (!StringUtils.isEmpty(activity.selectedIndustry) && !StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList("", activity.selectedIndustry, activity.selectedZone, page);
            } else if (!StringUtils.isEmpty(activity.selectedSort) && !StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList(activity.selectedSort, "", activity.selectedZone, page);
            } else if (!StringUtils.isEmpty(activity.selectedSort)) {
                activity.getSelectProviderList(activity.selectedSort, "", "", page);
            } else if (!StringUtils.isEmpty(activity.selectedIndustry)) {
                activity.getSelectProviderList("", activity.selectedIndustry, "", page);
            } else if (!StringUtils.isEmpty(activity.selectedZone)) {
                activity.getSelectProviderList("", "", activity.selectedZone, page);
            }
        }

    }
}

/*
 * Reacts to a click on the tab for content type 1 by logging it and, if another tab is selected,
 * switching the adapter and event subscribers to type 1.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;

import de.greenrobot.event.EventBus;

class OverviewTabClickListener implements View.OnClickListener {
    final ServiceProviderDetailsAdapter adapter;
    final ContentInfo tabEvent;

    OverviewTabClickListener(ServiceProviderDetailsAdapter adapter, ContentInfo tabEvent) {
        this.adapter = adapter;
        this.tabEvent = tabEvent;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("provider_detail",
                2, "action_for_sp_tab",
                "tab:公司概览");
        if (adapter.tabType != 1) {
            adapter.tabType = 1;
            // This listener changes its own event object in place and posts it again on each
            // switch, so subscribers read type 1 from it.
            tabEvent.setContentType(1);
            EventBus
                    .getDefault().post(tabEvent);
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Reacts to a click on the tab for content type 0 by logging it and, if another tab is selected,
 * switching the adapter and event subscribers to type 0.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;

import de.greenrobot.event.EventBus;

class DynamicTabClickListener implements View.OnClickListener {
    final ServiceProviderDetailsAdapter adapter;
    final ContentInfo tabEvent;

    DynamicTabClickListener(ServiceProviderDetailsAdapter adapter, ContentInfo tabEvent) {
        this.adapter = adapter;
        this.tabEvent = tabEvent;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("provider_detail",
                2, "action_for_sp_tab",
                "tab:任务动态");
        // Repeat clicks on the already selected tab are still logged, but they post no event and
        // cause no redraw.
        if (adapter.tabType != 0) {
            adapter.tabType = 0;
            tabEvent.setContentType(0);
            EventBus
                    .getDefault().post(tabEvent);
            adapter.notifyDataSetChanged();
        }
    }
}

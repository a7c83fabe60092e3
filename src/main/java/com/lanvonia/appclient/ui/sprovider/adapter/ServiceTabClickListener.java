/*
 * Handles a tap on the service-evaluation tab of ServiceProviderDetailsAdapter. Every tap is
 * logged through DBLogDao. Only when the adapter is not already on tab 2 does it switch tabType to
 * 2, post the shared ContentInfo with content type 2 on the default EventBus, and redraw the
 * adapter.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;

import de.greenrobot.event.EventBus;

class ServiceTabClickListener implements View.OnClickListener {

	final ServiceProviderDetailsAdapter tabAdapter;
	final ContentInfo event;

	ServiceTabClickListener(ServiceProviderDetailsAdapter tabAdapter, ContentInfo event){
		this.tabAdapter = tabAdapter;
		this.event=event;
	}
	
	@Override
	public void onClick(View v) {
		DBLogDao.getInstance().saveActionInfo(
				"provider_detail",
				2,
				"action_for_sp_tab", "tab:服务评价");
		// Tapping the tab that is already open logs the tap but posts no event and causes no
		// redraw.
		if (tabAdapter.tabType != 2) {
			tabAdapter.tabType = 2;
			// This mutates the shared ContentInfo instance before it is posted, so subscribers see
			// content type 2.
			event.setContentType(2);
			EventBus.getDefault().post(event);
			tabAdapter.notifyDataSetChanged();
		}
	}
}

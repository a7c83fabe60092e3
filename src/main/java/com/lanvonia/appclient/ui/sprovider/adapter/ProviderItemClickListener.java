/*
 * Handles a tap on one provider row. It records the action through DBLogDao, then starts the class
 * returned by FragmentFactory.get for ServiceProviderDetailsActivity, passing the provider's spId
 * in a Bundle under the key "spId". The Context both builds and starts the Intent and comes from
 * the adapter; the provider is fixed when the listener is built.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class ProviderItemClickListener implements android.view.View.OnClickListener {

	/**
	 * Kept only for its package-visible context field, so the adapter must have been constructed
	 * with a Context that can start activities.
	 */
	final ProviderListAdapter adapter;
	final ServiceProviderResponse response;

	ProviderItemClickListener(ProviderListAdapter adapter,
			ServiceProviderResponse response){
		this.adapter = adapter;
		this.response = response;
	}
	
	@Override
	public void onClick(View v) {

		DBLogDao.getInstance().saveActionInfo(
				"provider_list",
				2,
				"action_for_view_sp", "spId:"+response.getSpId());
		Intent detailIntent = new Intent(adapter.context,
				FragmentFactory.get(ServiceProviderDetailsActivity.class));
		Bundle bundle = new Bundle();
		// The receiving screen must read the extra with this same "spId" key.
		bundle.putString("spId", response.getSpId());
		detailIntent.putExtras(bundle);
		adapter.context.startActivity(detailIntent);
	}
}

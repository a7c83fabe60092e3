/*
 * Click handler for one row of ServiceProviderAdapter. On a tap it writes a log entry tagged by
 * the adapter's selectable flag, then opens the provider details with that row's spId, using the
 * adapter's context.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 服务商家点击监听器
 */
class ServiceProviderRowClickListener implements View.OnClickListener {

	final ServiceProviderAdapter adapter;
	final CategoryServiceProviderRes provider;

	ServiceProviderRowClickListener(ServiceProviderAdapter adapter,
			CategoryServiceProviderRes provider) {

		this.adapter = adapter;
		this.provider = provider;

	}

	@Override
	public void onClick(View v) {

		// The log source tag tells the two list modes apart. The action and the item ID are the
		// same in both.
		if (adapter.selectable) {
			// 可选择服务商的列表
			DBLogDao.getInstance().saveActionInfo("provider_list", 2,
					"action_for_view_sp", "item:" + provider.getSpId());
		} else {
			// 品类下的服务商列表
			DBLogDao.getInstance().saveActionInfo("cat_provider_list", 2,
					"action_for_view_sp", "item:" + provider.getSpId());
		}

		// The row's provider is fixed when the listener is built, while selectable and context are
		// read from the adapter at tap time.
		Intent intent = new Intent(adapter.context, FragmentFactory.get(ServiceProviderDetailsActivity.class));
		Bundle bundle = new Bundle();
		// The ID is passed as a string extra under spId, so the details screen must read it with
		// getString.
		bundle.putString("spId", provider.getSpId() + "");
		intent.putExtras(bundle);
		// In the selectable list a tap still only logs and opens the details; this listener sets
		// no selection.
		adapter.context.startActivity(intent);
	}

}

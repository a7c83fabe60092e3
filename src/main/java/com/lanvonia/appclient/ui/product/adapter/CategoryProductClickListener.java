/*
 * Click handler for one row of a category product list. It holds the adapter, for its context and
 * current category, and the row's product response. On a tap it logs the action, bundles the
 * product ID, category and product, then starts one of three screens chosen by the product code.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.PersonalServiceActivity;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 品类产品列表项点击监听器
 */
class CategoryProductClickListener implements View.OnClickListener {

	final CategoryProductAdapter adapter;

	final CategoryProductListResponse response;

	CategoryProductClickListener(CategoryProductAdapter adapter,
			CategoryProductListResponse response) {

		this.adapter = adapter;
		this.response = response;

	}

	@Override
	public void onClick(View v) {
		
		// Logged once per tap, before navigating, with the product ID in the detail string.
		DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_product_item",
				"proId:" + response.getProductId());
		
		// One bundle serves all three targets, so each receives the same extras: prodId as an int,
		// category when present, and the row's whole product as categoryProduct.
		Bundle bundle = new Bundle();
		bundle.putInt("prodId", response.getProductId());
		// Read at click time, so this is the category from the adapter's latest set or add call.
		// When it is null the extra is left out, and the target must cope without it.
		if (adapter.category != null) {
			bundle.putParcelable("category", adapter.category);
		}
		bundle.putParcelable("categoryProduct", response);
		// Same routing as ProductNavigationListener: P001, C001, else the details screen. A null
		// code goes to the details screen.
		if ("P001".equals(response.getCode())) {
			// Each branch builds an explicit Intent on the adapter's context; only the target
			// class from FragmentFactory.get differs between them.
			Intent intent = new Intent(adapter.context,
					FragmentFactory.get(TrusteeshipServiceActivity.class));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		} else if ("C001".equals(response.getCode())) {
			Intent intent = new Intent(adapter.context,
					FragmentFactory.get(PersonalServiceActivity.class));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context,
					FragmentFactory.get(CategoryProductDetailsActivity.class));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}

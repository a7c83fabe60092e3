/*
 * Opens a screen for a tapped product row, chosen by the product's code, and passes the product id
 * and the product itself as intent extras.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.PersonalServiceActivity;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class ProductNavigationListener implements View.OnClickListener {

	final ProductListAdapter adapter;
	final CategoryProductListResponse response;

	ProductNavigationListener(ProductListAdapter adapter,
			CategoryProductListResponse response) {

		this.adapter = adapter;
		this.response = response;

	}

	@Override
	public void onClick(View v) {
		// Unlike CategoryProductClickListener, this adds no category extra and writes no action log.
		Bundle bundle = new Bundle();
		// Every branch sends this same bundle; only the target activity, resolved through
		// FragmentFactory, changes.
		bundle.putInt("prodId", response.getProductId());
		bundle.putParcelable("categoryProduct", response);
		// Putting the constant first means a null code falls through to
		// CategoryProductDetailsActivity instead of throwing.
		if ("P001".equals(response.getCode())) {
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

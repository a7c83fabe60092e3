/*
 * Logs a category action with the fragment's categoryId. It then navigates to the release need
 * screen through the fragment's navigateTo, with the id as an int under promotionCateId.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * The "more" footer: opens the release need screen for the shown category.
 */
class MoreProductsClickListener implements View.OnClickListener {

	final CatProductListFragment fragment;

	MoreProductsClickListener(CatProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_cat_dart",
				"catId:" + fragment.categoryId);
		Bundle bundle = new Bundle();
		// categoryId is read at click time, so after a category change the footer sends the new
		// category.
		bundle.putInt("promotionCateId", fragment.categoryId);
		fragment.navigateTo(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
	}
}

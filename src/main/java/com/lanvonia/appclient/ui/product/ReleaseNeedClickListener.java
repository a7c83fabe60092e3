/*
 * Logs the click with the fragment's prodCategoryId, then navigates to the screen that
 * FragmentFactory returns for ReleaseNeedActivity. The fragment's category is passed as a
 * Parcelable under "category", and the id is passed under "promotionCateId".
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ReleaseNeedClickListener implements View.OnClickListener {

    final CategoryProductListFragment fragment;

    ReleaseNeedClickListener(CategoryProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_cat_dart", "catId:" + fragment.prodCategoryId);

        Bundle bundle = new Bundle();
        bundle.putParcelable("category", fragment.category);
        bundle.putInt("promotionCateId", fragment.prodCategoryId);
        fragment.navigateTo(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
    }
}

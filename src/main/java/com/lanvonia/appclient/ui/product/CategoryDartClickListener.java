/*
 * On tap in the category product list, logs the action with the category id and opens the screen
 * that FragmentFactory.get returns for ReleaseNeedActivity.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class CategoryDartClickListener implements View.OnClickListener {

    final CategoryProductListActivity activity;

    CategoryDartClickListener(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_cat_dart",
                "catId:" + activity.categoryId);
        // The bundle carries the whole category object plus activity.categoryId, both read at
        // click time, under the key "promotionCateId".
        Bundle data = new Bundle();
        data.putParcelable("category", activity.category);
        data.putInt("promotionCateId", activity.categoryId);
        activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), data);
    }
}

/*
 * Back handler for the category product list. It logs "action_for_back" with the current category
 * id and then calls finish(), so the log entry is written before the screen closes.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class CategoryListBackClickListener implements View.OnClickListener {

    final CategoryProductListActivity activity;

    CategoryListBackClickListener(CategoryProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_cat", 1, "action_for_back",
                "catId:" + activity.categoryId);
        activity.finish();
    }
}

/*
 * Handles a click on a head item's button. It logs the action, then opens the release-need screen,
 * resolved through FragmentFactory, with the item's title, id, code and category as read at click
 * time.
 */
package com.lanvonia.appclient.ui.product.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ReleaseNeedClickListener implements View.OnClickListener {
    final CategoryProductHeadItem headItem;

    ReleaseNeedClickListener(CategoryProductHeadItem headItem) {
        this.headItem = headItem;
    }

    @Override
    public void onClick(View view) {
        // Log trace.
        DBLogDao.getInstance()
                .saveActionInfo("product_cat", 2, "action_for_view_hot_item", "proId:" + headItem.prodId);
        Intent intent = new Intent(headItem.context, FragmentFactory.get(ReleaseNeedActivity.class));
        Bundle bundle = new Bundle();
        bundle.putString("proTitle", headItem.title);
        bundle.putInt("prodId", headItem.prodId);
        bundle.putString("prodCode", headItem.prodCode);
        // The category is put without a null check; a Bundle stores null, so the receiver may get
        // null for this key.
        bundle.putParcelable("category", headItem.category);
        intent.putExtras(bundle);
        headItem.context.startActivity(intent);
    }
}

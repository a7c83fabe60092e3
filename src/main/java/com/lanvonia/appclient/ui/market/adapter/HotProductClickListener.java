/*
 * Opens ReleaseNeedActivity for a hot product when its button is clicked, then logs the action.
 * The button's tag is the adapter position set in bindHotProduct, and getItem maps it back to the
 * product.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class HotProductClickListener implements View.OnClickListener {
    final MarketAdapter adapter;

     HotProductClickListener(MarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The cast expects an Integer tag, and getItem must return a product here: this listener
        // is only set on hot-product buttons, never on the title row, which returns null.
        int position = (Integer) v.getTag();
        CategoryProductListResponse response = (CategoryProductListResponse) adapter.getItem(position);
        Intent intent = new Intent(adapter.context, FragmentFactory.get(ReleaseNeedActivity.class));
        intent.putExtra("prodId", response.getProductId());
        intent.putExtra("prodCode", response.getCode());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
        DBLogDao.getInstance().saveActionInfo("home", 2, "action_for_home_hot_dart", "proId:" + response.getProductId());
    }
}

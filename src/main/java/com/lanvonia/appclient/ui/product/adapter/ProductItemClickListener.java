/*
 * Handles a tap on a product row. It logs the action, then packs the product id, the product
 * itself and, when present, the adapter's category into a bundle. Finally it opens one of three
 * detail screens, chosen by the product code.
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

class ProductItemClickListener implements View.OnClickListener {
    final ExpandableProductAdapter adapter;
    final int position;
    final CategoryProductListResponse product;

    ProductItemClickListener(ExpandableProductAdapter adapter, int position, CategoryProductListResponse product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        System.out.print("position" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("prodId", product.getProductId());
        // The action is logged before navigation, so each tap is recorded whichever screen opens.
        DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_product_item",
                "proId:" + product.getProductId());
        // Category is read from the adapter at tap time and left out of the bundle when null, so
        // the target screen may receive no category.
        if (adapter.category != null) {
            bundle.putParcelable("category", adapter.category);
        }
        bundle.putParcelable("categoryProduct", product);
        // 按产品编码跳转到对应的详情页
        if ("P001".equals(product.getCode())) {
            // Each code check calls equals on the literal, so a null code never throws and just
            // reaches the final branch, the general details screen.
            Intent intent = new Intent(adapter.context, FragmentFactory.get(TrusteeshipServiceActivity.class));
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else if ("C001".equals(product.getCode())) {
            Intent intent = new Intent(adapter.context, FragmentFactory.get(PersonalServiceActivity.class));
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, FragmentFactory.get(CategoryProductDetailsActivity.class));
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}

/*
 * Handles a click on a head item's product image. It logs the action, bundles the product id, the
 * category if there is one, and the product object, then picks the target screen by product code.
 * "P001" opens the trusteeship screen, "C001" opens the personal service screen, and any other
 * code opens the category product details screen. Each activity class is resolved through
 * FragmentFactory.get.
 */
package com.lanvonia.appclient.ui.product.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.PersonalServiceActivity;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ProductDetailsClickListener implements View.OnClickListener {
    final CategoryProductHeadItem headItem;

    ProductDetailsClickListener(CategoryProductHeadItem headItem) {
        this.headItem = headItem;
    }

    @Override
    public void onClick(View view) {
        // Log trace.
        DBLogDao.getInstance()
                .saveActionInfo("product_cat", 2, "action_for_product_item", "proId:" + headItem.prodId);

        Bundle bundle = new Bundle();
        bundle.putInt("prodId", headItem.prodId);
        // The category is added only when it is non-null, so the receiving screen may find no
        // "category" extra.
        if (null != headItem.category) {
            bundle.putParcelable("category", headItem.category);
        }
        bundle.putParcelable("categoryProduct", headItem.categoryProduct);
        // Calling equals on the constant means a null code falls through to the details screen
        // instead of throwing.
        if ("P001".equals(headItem.categoryProduct.getCode())) {
            // All three branches pass the same bundle; only the activity class differs.
            Intent intent = new Intent(headItem.context, FragmentFactory.get(TrusteeshipServiceActivity.class));
            intent.putExtras(bundle);
            headItem.context.startActivity(intent);

        } else if ("C001".equals(headItem.categoryProduct.getCode())) {
            Intent intent = new Intent(headItem.context, FragmentFactory.get(PersonalServiceActivity.class));
            intent.putExtras(bundle);
            headItem.context.startActivity(intent);
        } else {
            Intent intent = new Intent(headItem.context, FragmentFactory.get(CategoryProductDetailsActivity.class));
            intent.putExtras(bundle);
            headItem.context.startActivity(intent);
        }
    }
}

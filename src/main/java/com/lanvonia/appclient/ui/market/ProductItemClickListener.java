/*
 * Opens product pages from taps on the market list; only adapter rows of view type 2 or 3 react.
 * Code "P001" goes to TrusteeshipServiceActivity and "C001" to PersonalServiceActivity, both with
 * prodId, and any other code goes to CategoryProductDetailsActivity. Each opened product is then
 * logged with its id.
 */
package com.lanvonia.appclient.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.PersonalServiceActivity;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
  final MarketFragment fragment;

  ProductItemClickListener(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // List positions 0 and 1 are not treated as adapter rows, so the adapter index is position
    // minus 2; position 5 reads adapter item 3.
    if (position > 1) {
      int pos = position - 2;
      int type = fragment.categoryAdapter.getItemViewType(pos);
      if (type == 3 || type == 2) {
        CategoryProductListResponse categoryProduct =
            (CategoryProductListResponse) fragment.categoryAdapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putParcelable("categoryProduct", categoryProduct);
        // With the constant first in equals, a null code falls through to the details branch
        // instead of throwing.
        if ("P001".equals(categoryProduct.getCode())) {
          bundle.putInt("prodId", categoryProduct.getProductId());
          fragment
              .navigateTo(FragmentFactory.get(TrusteeshipServiceActivity.class), bundle);
        } else if ("C001".equals(categoryProduct.getCode())) {
          bundle.putInt("prodId", categoryProduct.getProductId());
          fragment.navigateTo(FragmentFactory.get(PersonalServiceActivity.class),
              bundle);
        } else {
          fragment.navigateTo(FragmentFactory.get(
              CategoryProductDetailsActivity.class), bundle);
        }
        DBLogDao.getInstance()
            .saveActionInfo("home", 2, "action_for_home_prod_item",
                "proId:" + categoryProduct.getProductId());
      }
    }
  }
}

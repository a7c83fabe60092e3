/*
 * Opens a subcategory tapped on the market screen. The view's tag locates it in the fragment's
 * category tree, and the tap is logged with its category id. Code "S3838438" opens ChatActivity,
 * and every other category goes to CateProductProviderListActivity with the category in the
 * bundle.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.CateProductProviderListActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.easemob.consult.ChatActivity;

class MarketCategoryClickListener implements View.OnClickListener {
  final MarketFragment fragment;

  MarketCategoryClickListener(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    String tag = (String) v.getTag();
    // The tag must have the form "group-child", so "2-0" picks subcategory 0 of category 2; a tag
    // without a dash or with non-numeric parts throws.
    String[] positionStr = tag.split("-");
    int groupPosition = Integer.valueOf(positionStr[0]);
    int childPosition = Integer.valueOf(positionStr[1]);
    Category category = fragment.categories.get(groupPosition).getSubCatList().get(childPosition);
    DBLogDao.getInstance().saveActionInfo("home", 1, "action_for_home_item",
        "catId:" + category.getProdCategoryId());
    if (category.getCode().equals("S3838438")) {
      Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
      fragment.startActivity(intent);
    } else {
      Bundle bundle = new Bundle();
      bundle.putParcelable("category", category);
      fragment.navigateTo(FragmentFactory.get(CateProductProviderListActivity.class), bundle);
    }
  }
}

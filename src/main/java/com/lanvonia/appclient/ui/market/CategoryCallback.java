/*
 * Receives the category tree for the market screen and always closes the loading dialog and the
 * pull-to-refresh spinner. A non-empty list is stored in the fragment, handed to the adapter and
 * followed by the first product load; a failure only shows the message.
 */
package com.lanvonia.appclient.ui.market;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryNodeResponse;
import com.mirror.android.common.util.CollectionUtils;

class CategoryCallback extends JsonResponseCallback<CategoryNodeResponse> {
  final MarketFragment fragment;

  CategoryCallback(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CategoryNodeResponse response) {
    fragment.loadingDialog.notifyFinish();
    fragment.pullRefreshList.onRefreshComplete();
    if (response != null) {
      fragment.categories = response.getData();
      if (!CollectionUtils.isEmpty(fragment.categories)) {
        fragment.categoryAdapter.setCategories(fragment.categories);
        // Paging is reset to the first window of ten, begin 0 and end 9, before
        // loadStatistics(true) runs, so products restart from the top.
        fragment.begin = 0;
        fragment.end = fragment.begin + 10 - 1;
        fragment.loadStatistics(true);
      }
    }
  }

  @Override
  public void onFailure(String message) {
    fragment.showMessage(message);
    fragment.loadingDialog.notifyFinish();
    fragment.pullRefreshList.onRefreshComplete();
  }
}

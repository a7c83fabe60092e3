/*
 * Loads the banner list for the market screen. It closes the loading dialog and refresh spinner,
 * stores the banners in the fragment and gives the adapter their image URLs built on
 * IMAGE_URL_PREFIX. For more than one banner it also rebuilds the dots, positions the pager and
 * starts the auto-scroll loop.
 */
package com.lanvonia.appclient.ui.market;

import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.BannerItem;
import com.lanvonia.appclient.ui.market.model.BannerListResponse;
import com.mirror.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class PromotionCallback extends JsonResponseCallback<BannerListResponse> {
  final MarketFragment fragment;

  PromotionCallback(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(BannerListResponse response) {
    fragment.loadingDialog.notifyFinish();
    fragment.pullRefreshList.onRefreshComplete();
    if (response != null) {
      fragment.promotions = response.getData();
      if (!CollectionUtils.isEmpty(fragment.promotions)) {
        // Pending scroll messages are cleared first so a reload does not leave two scroll loops
        // running.
        fragment.autoScrollHandler.removeMessages(0);
        List<String> imageUrls = new ArrayList<String>();
        for (BannerItem item : fragment.promotions) {
          imageUrls.add(ApiUrls.IMAGE_URL_PREFIX + item.getBgImgUrl());
        }
        fragment.promotionAdapter.setPromotionImgUrls(imageUrls);
        int count = fragment.promotions.size();
        if (count > 1) {
          // 根据轮播图数量修改下面的小圆点
          fragment.refreshIndicatorDots();
          // 设置当前位置
          int currentPosition = 100 - 100 % count;
          fragment.promotionPager.setCurrentItem(currentPosition);

          fragment.autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
        } else {
          // A single banner stays on page 0 and no scroll message is posted.
          fragment.promotionPager.setCurrentItem(0);
        }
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

/*
 * Sizes the hot-product banner of MarketAdapter to the full screen width and a height of two
 * fifths of that width. Each load callback applies the same LinearLayout params, so the banner
 * keeps one size whether the load starts, fails, completes or is cancelled. For example, a
 * 1080-pixel wide screen gives a 1080 by 432 view.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvonia.appclient.util.DisplayUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HotImageLoadListener implements ImageLoadingListener {
    final MarketAdapter adapter;
    final ImageView imageView;

     HotImageLoadListener(MarketAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Integer math drops the fraction: a width of 1081 gives 2162 / 5 = 432.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(adapter.context), DisplayUtil.getScreenWidth(adapter.context) * 2 / 5));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(adapter.context), DisplayUtil.getScreenWidth(adapter.context) * 2 / 5));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(adapter.context), DisplayUtil.getScreenWidth(adapter.context) * 2 / 5));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(adapter.context), DisplayUtil.getScreenWidth(adapter.context) * 2 / 5));
    }
}

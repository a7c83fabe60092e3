package com.lanvonia.appclient.ui.showtype.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the card icon only once it has loaded, so a missing icon leaves no empty space.
 */
class IconLoadListener implements ImageLoadingListener {
    final CarouselTextView view;

    IconLoadListener(CarouselTextView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View v) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
        view.iconView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
        view.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View v) {
    }
}

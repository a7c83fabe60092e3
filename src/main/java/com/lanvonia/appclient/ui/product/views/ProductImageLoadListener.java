/*
 * Sizes a head item's product image when loading fails, completes or is cancelled: full screen
 * width and two fifths of that as height. The image area therefore gets the same size whatever the
 * outcome. Loading start is ignored.
 */
package com.lanvonia.appclient.ui.product.views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvonia.appclient.util.DisplayUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProductImageLoadListener implements ImageLoadingListener {
    final CategoryProductHeadItem headItem;

    ProductImageLoadListener(CategoryProductHeadItem headItem) {
        this.headItem = headItem;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Integer math multiplies before dividing to lose less to truncation. A width of 1079
        // gives 1079*2/5 = 431 px, whereas dividing first would give 430.
        headItem.productImage.setLayoutParams(
                new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(headItem.context), DisplayUtil.getScreenWidth(headItem.context) * 2 / 5));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        headItem.productImage.setLayoutParams(
                new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(headItem.context), DisplayUtil.getScreenWidth(headItem.context) * 2 / 5));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        headItem.productImage.setLayoutParams(
                new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(headItem.context), DisplayUtil.getScreenWidth(headItem.context) * 2 / 5));
    }
}

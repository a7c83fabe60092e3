/*
 * Drives the contract detail screen while one contract picture loads. A loading indicator appears
 * when the load starts and is hidden when it ends. A failure shows an error message, and a success
 * puts the bitmap into contractPicView and makes that view visible. The activity is reached
 * through the click listener that started the load.
 */
package com.lanvonia.appclient.ui.order;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ContractPicLoadListener implements ImageLoadingListener {
    final ContractPicItemClickListener owner;

    ContractPicLoadListener(ContractPicItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        owner.activity.showLoading();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        owner.activity.showMessage("原图加载失败");
        owner.activity.hideLoading();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        owner.activity.hideLoading();
        owner.activity.contractPicView.setImageBitmap(bitmap);
        owner.activity.contractPicView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}

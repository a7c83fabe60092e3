/*
 * Image-loader listener for one page of the image browser. On a successful load it puts the bitmap
 * into the ImageView it was built with.
 */
package com.lanvonia.appclient.ui.tool.views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a loaded picture into its page of the image browser. A failed load leaves the page empty.
 */
class BrowserImageLoadListener extends SimpleImageLoadingListener {

	final ImageBrowser.ImagePagerAdapter adapter;
	final ImageView imageView;

	BrowserImageLoadListener(ImageBrowser.ImagePagerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Sets the bitmap on the stored imageView, not on the view argument the loader passes in.
		imageView.setImageBitmap(loadedImage);
	}
}

/*
 * Opens the picture browser when a carousel image is tapped, passing the activity's full picture
 * URL list and the tapped index so browsing starts on that picture.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;

import com.lanvonia.appclient.ui.PictureBrowseActivity;
import com.lanvonia.appclient.ui.product.adapter.ProductShowAdapter;
import com.lanvonia.appclient.util.FragmentFactory;

import java.util.ArrayList;

/**
 * @Description:图片预览
 *
 */
class PicturePreviewClickListener implements ProductShowAdapter.OnItemClickListener {
    final CategoryProductDetailsActivity activity;

    PicturePreviewClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        Bundle bundle = new Bundle();
        // The cast needs productPicUrls to actually be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList("urls", (ArrayList<String>) activity.productPicUrls);
        bundle.putInt("position", i);
        activity.startActivity(FragmentFactory.get(PictureBrowseActivity.class), bundle);
    }

}

/*
 * Passes every product picture URL and the tapped index to the picture browser. The browser opens
 * on that picture and can page through the rest.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;

import com.lanvonia.appclient.ui.PictureBrowseActivity;
import com.lanvonia.appclient.ui.product.adapter.ProductShowAdapter;
import com.lanvonia.appclient.util.FragmentFactory;

import java.util.ArrayList;

/**
 * Opens the tapped product picture in the picture browser, with all the product pictures.
 */
class ProductShowItemClick implements ProductShowAdapter.OnItemClickListener {

    final CateProductDetailsBActivity activity;

    ProductShowItemClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        Bundle bundle = new Bundle();
        // A new ArrayList is built because putStringArrayList needs an ArrayList, whatever list
        // type productPics has.
        bundle.putStringArrayList("urls", new ArrayList<String>(activity.productPics));
        bundle.putInt("position", i);
        activity.startActivity(FragmentFactory.get(PictureBrowseActivity.class), bundle);
    }
}

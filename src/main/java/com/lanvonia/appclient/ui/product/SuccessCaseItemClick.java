/*
 * Click handler the success case pager adapter calls with the tapped picture's index. It starts
 * the picture browser with the activity's full successCasePics list.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;

import com.lanvonia.appclient.ui.PictureBrowseActivity;
import com.lanvonia.appclient.ui.product.adapter.ProSucCaseViewPagerAdapter;
import com.lanvonia.appclient.util.FragmentFactory;

import java.util.ArrayList;

/**
 * Opens the tapped success case picture in the picture browser, with all the case pictures.
 */
class SuccessCaseItemClick implements ProSucCaseViewPagerAdapter.OnItemClickListener {

    final CateProductDetailsBActivity activity;

    SuccessCaseItemClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The pictures are copied into a new ArrayList, which putStringArrayList requires, and
        // "position" tells the browser which one was tapped.
        bundle.putStringArrayList("urls", new ArrayList<String>(activity.successCasePics));
        bundle.putInt("position", position);
        activity.startActivity(FragmentFactory.get(PictureBrowseActivity.class), bundle);
    }
}

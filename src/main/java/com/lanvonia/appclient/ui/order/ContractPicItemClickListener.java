/*
 * Opens a tapped contract picture at full size. The item position indexes picList, the stored path
 * is prefixed with IMAGE_BASE_URL, and ImageLoader fetches the bitmap for ContractPicLoadListener
 * to display.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.order.adapter.ContractPictureAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

class ContractPicItemClickListener implements ContractPictureAdapter.OnItemClickListener {
    final ContractDetailActivity activity;

    ContractPicItemClickListener(ContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is used directly as a picList index.
        String url = ApiUrls.IMAGE_BASE_URL + activity.picList.get(position).getPicUrl();
        ImageLoader.getInstance().loadImage(url, new ContractPicLoadListener(this));
    }
}

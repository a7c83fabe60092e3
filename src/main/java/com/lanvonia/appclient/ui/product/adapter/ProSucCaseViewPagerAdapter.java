/*
 * Shows a list of picture URLs as pages of an Android ViewPager, one cropped ImageView per page,
 * and reports taps on a page through a listener. setProductPics copies the given URLs into the
 * adapter's own list and asks the pager to redraw. getCount reports a large page count when there
 * are two or more pictures, and instantiateItem wraps each page position back onto the list with a
 * modulo. Each new page shows a default drawable until ImageLoader puts in the image from the URL.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProSucCaseViewPagerAdapter extends PagerAdapter {
    /**
     * The adapter's own copy of the URLs. It is created on the first setProductPics call and stays
     * null until then.
     */
    private List<String> productPics;

    public void setProductPics(List<String> productPics) {
        // The list is cleared and refilled rather than replaced, so a null or empty argument
        // leaves an empty list and not a null one.
        if (this.productPics == null) {
            this.productPics = new ArrayList<>();
        }
        this.productPics.clear();
        if (!CollectionUtil.isEmpty(productPics)) {
            this.productPics.addAll(productPics);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (productPics != null) {
            count = productPics.size();
        }
        // more than one picture: report a large count so the pager can loop
        if (count > 1) {
            // A fixed 1000, not a multiple of the list size. With one picture the count stays 1,
            // and with none (or before any setProductPics call) it is 0.
            count = 1000;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = null;
        if (productPics != null) {
            image = new ImageView(LanvoniaApplication.getAppliactionContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Maps a page position onto a list index. For example, 3 pictures at position 7 give 7
            // % 3 = 1, so the page shows the second URL. The same index is handed to the click
            // listener.
            final int index = position % productPics.size();
            String url = productPics.get(index);
            // The placeholder is set first so the page is not blank while displayImage loads the
            // URL.
            image.setImageResource(R.drawable.prod_details_default);
            ImageLoader.getInstance().displayImage(url, image);
            image.setOnClickListener(new PagerItemClickListener(this, index));
            container.addView(image);
        }
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

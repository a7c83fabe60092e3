/*
 * Keeps the dot indicator under the product picture pager in step with the selected page, by
 * disabling the previous dot and enabling the new one.
 */
package com.lanvonia.appclient.ui.product;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

    final CategoryProductDetailsActivity activity;

    ProductPageChangeListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps any pager position onto a dot, e.g. with 3 pictures position 7 selects dot 1.
        // productPicUrls must not be empty, or the modulo throws.
        position = position % activity.productPicUrls.size();
        activity.dotContainer.getChildAt(activity.pendingPageIndex).setEnabled(false);
        activity.dotContainer.getChildAt(position).setEnabled(true);
        activity.pendingPageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

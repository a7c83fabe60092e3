/*
 * Keeps the dot row under the product picture pager in step with the selected page. It disables
 * the last dot and enables the new one, and it ignores scroll events.
 */
package com.lanvonia.appclient.ui.product;

import android.support.v4.view.ViewPager;

/**
 * Moves the enabled dot under the product pictures with the page.
 */
class ProductPageChange implements ViewPager.OnPageChangeListener {

    final CateProductDetailsBActivity activity;

    /**
     * The dot enabled last; the pager starts on a page that maps to the first dot.
     */
    private int selectedDot;

    ProductPageChange(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no pictures or only one, nothing happens, so the dots are never touched.
        if (activity.productPics == null || activity.productPics.size() < 2) {
            return;
        }
        // The pager loops, so page 7 with 5 pictures is dot 2.
        position = position % activity.productPics.size();
        activity.productDotContainer.getChildAt(selectedDot).setEnabled(false);
        activity.productDotContainer.getChildAt(position).setEnabled(true);
        // The index is kept so the next change can disable this dot without scanning all dots.
        selectedDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

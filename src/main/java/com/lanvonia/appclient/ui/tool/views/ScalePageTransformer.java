/*
 * Scales each ViewPager page by its distance from the centre: the centred page (position 0) is
 * scaled to 1.2, and the scale falls linearly to 1.0 at positions -1 and 1. Pages further out stay
 * at normal size.
 */
package com.lanvonia.appclient.ui.tool.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float SCALE = 0.2f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            ViewHelper.setScaleX(page, 1);
            ViewHelper.setScaleY(page, 1);
        } else if (position <= 0) {
            // Example: position -0.5 gives 0.2 × 0.5 + 1 = 1.1 on both axes.
            ViewHelper.setScaleX(page, SCALE * (1 + position) + 1f);
            ViewHelper.setScaleY(page, SCALE * (1 + position) + 1f);
        } else if (position <= 1) {
            // Mirror of the left side: position 0.25 gives 0.2 × 0.75 + 1 = 1.15.
            ViewHelper.setScaleX(page, SCALE * (1 - position) + 1f);
            ViewHelper.setScaleY(page, SCALE * (1 - position) + 1f);
        } else {
            ViewHelper.setScaleX(page, 1);
            ViewHelper.setScaleY(page, 1);
        }
    }

}

/*
 * Moves the first bobble clockwise along a half circle above the row, one frame at a time, by
 * setting absolute translations from the animated angle.
 */
package com.lanvonia.appclient.ui.product.views;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * 第一个球顺时针: moves over the top from its slot to the second slot.
 */
class FirstBobbleCwUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BobbleLoadingView view;

    FirstBobbleCwUpdateListener(BobbleLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is an angle from 0 to 180 degrees around the point midOffset away from the
        // bobble's own centre, so at 180 the bobble sits where its neighbour started.
        double angle = Math.toRadians((Float) animation.getAnimatedValue());
        // At 90 degrees dx and dy both equal midOffset, so the bobble sits midOffset right and
        // midOffset up. At 180, dx is 2 * midOffset and dy is 0.
        float dx = (float) (view.midOffset - view.midOffset * Math.cos(angle));
        float dy = (float) (view.midOffset * Math.sin(angle));
        ViewHelper.setTranslationX(view.firstBobble, 1 * dx);
        ViewHelper.setTranslationY(view.firstBobble, -1 * dy);
    }
}

/*
 * End listener for the second bobble's counter-clockwise half turn. Its update listener leaves it
 * about twice midOffset to the left, and setting both translations to 0 puts it back in its layout
 * slot.
 */
package com.lanvonia.appclient.ui.product.views;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * Puts the second bobble back in its slot once its half turn ends.
 */
class SecondBobbleCcwListener extends AnimatorListenerAdapter {

    final BobbleLoadingView view;

    SecondBobbleCcwListener(BobbleLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The bobbles share one drawable, so putting this one back in its own slot looks the same
        // as leaving it where its neighbour was.
        ViewHelper.setTranslationX(view.secondBobble, 0);
        ViewHelper.setTranslationY(view.secondBobble, 0);
    }
}

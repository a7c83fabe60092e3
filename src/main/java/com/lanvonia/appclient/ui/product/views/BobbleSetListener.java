/*
 * Keeps the bobble animation looping round after round.
 */
package com.lanvonia.appclient.ui.product.views;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Starts the next round through the view's handler when a whole sequence ends, for as long as the
 * view is attached to a window.
 */
class BobbleSetListener extends AnimatorListenerAdapter {

    final BobbleLoadingView view;

    BobbleSetListener(BobbleLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null window token means the view is detached, so the loop stops there instead of
        // running on a view that is no longer shown.
        if (view.getWindowToken() != null) {
            view.handler.sendEmptyMessage(0);
        }
    }
}

/*
 * Stores each integer frame of an animator in the keywords view's peerValue field without
 * invalidating, so it shows on the view's next redraw.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import com.nineoldandroids.animation.ValueAnimator;

class KeywordsJUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final KeywordsLessPeerView keywordsView;

    KeywordsJUpdateListener(KeywordsLessPeerView keywordsView) {
        this.keywordsView = keywordsView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        keywordsView.peerValue = ((Integer) animator.getAnimatedValue());
    }
}

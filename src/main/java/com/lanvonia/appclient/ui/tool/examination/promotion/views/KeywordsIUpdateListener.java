/*
 * Stores each integer frame of an animator in the keywords view's myValue field. The view is not
 * invalidated here, so the value appears on its next redraw.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import com.nineoldandroids.animation.ValueAnimator;

class KeywordsIUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final KeywordsLessPeerView keywordsView;

    KeywordsIUpdateListener(KeywordsLessPeerView keywordsView) {
        this.keywordsView = keywordsView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast expects an animator that produces Integer values.
        keywordsView.myValue = (Integer) animator
                .getAnimatedValue();
    }
}

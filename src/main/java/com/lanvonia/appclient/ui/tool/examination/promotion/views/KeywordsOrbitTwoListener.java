/*
 * Moves the second dot the same way from the right start angle, storing peerSweep and the arc
 * point in peerDotX and peerDotY, then invalidates the view.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.graphics.PointF;

import com.nineoldandroids.animation.ValueAnimator;

class KeywordsOrbitTwoListener implements ValueAnimator.AnimatorUpdateListener {

    final KeywordsLessPeerView keywordsView;

    KeywordsOrbitTwoListener(KeywordsLessPeerView keywordsView) {
        this.keywordsView = keywordsView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        keywordsView.peerSweep = ((Float) animator
                .getAnimatedValue());
        PointF localPointF = keywordsView.getPointOnArc(keywordsView.startAngleRight + keywordsView.peerSweep);
        keywordsView.peerDotX = localPointF.x;
        keywordsView.peerDotY = localPointF.y;
        // Of the keyword listeners, only this one invalidates, so each of its frames also displays
        // the values the others stored.
        keywordsView.invalidate();
    }
}

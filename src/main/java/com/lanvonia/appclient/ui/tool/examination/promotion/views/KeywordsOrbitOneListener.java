/*
 * Moves the first dot along an arc. Each frame stores the animated float sweep, adds it to the
 * view's left start angle, gets the point at that angle from getPointOnArc and stores it as the
 * dot position. No redraw is requested here.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.graphics.PointF;

import com.nineoldandroids.animation.ValueAnimator;

class KeywordsOrbitOneListener implements ValueAnimator.AnimatorUpdateListener {

    final KeywordsLessPeerView keywordsView;

    KeywordsOrbitOneListener(KeywordsLessPeerView keywordsView) {
        this.keywordsView = keywordsView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        keywordsView.mySweep = ((Float) animator
                .getAnimatedValue());
        PointF localPointF = keywordsView.getPointOnArc(keywordsView.startAngleLeft + keywordsView.mySweep);
        keywordsView.myDotX = localPointF.x;
        keywordsView.myDotY = localPointF.y;
    }
}

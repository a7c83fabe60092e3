/*
 * Hides the animated view when its animation ends. One second after the animation starts, it posts
 * a StartSoundRunnable that plays the coin view's media player.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.view.View;
import android.view.animation.Animation;

class CoinDropAnimationListener implements Animation.AnimationListener {

    final CoinDropView coinDropView;
    final View targetView;

    CoinDropAnimationListener(CoinDropView coinDropView, View targetView) {
        this.coinDropView = coinDropView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The one-second delay counts from the animation's start. The runnable reaches the player
        // through this listener's coinDropView field.
        this.targetView.postDelayed(new StartSoundRunnable(this), 1000L);
    }
}

/*
 * Removes its voice bubble from recordListLayout once the animation ends. The other animator
 * callbacks do nothing.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;
import com.nineoldandroids.animation.Animator;

class VoiceBubbleRemoveListener implements Animator.AnimatorListener {
    private final ContactWayActivity activity;
    private final VoiceBubbleView bubble;

    VoiceBubbleRemoveListener(final ContactWayActivity activity, final VoiceBubbleView bubble) {
        this.activity = activity;
        this.bubble = bubble;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removal waits until the animation ends, so the bubble stays visible while it animates.
        activity.recordListLayout.removeView(bubble);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

/*
 * Removes a voice bubble from ReleaseNeedActivity's record list once its removal animation has run
 * to the end. Only the end callback does any work, so the bubble stays in the layout while it
 * animates.
 */
package com.lanvonia.appclient.ui.market;

import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;
import com.nineoldandroids.animation.Animator;

class BubbleRemoveAnimListener implements Animator.AnimatorListener {
    final ReleaseNeedActivity activity;
    final VoiceBubbleView view;

    BubbleRemoveAnimListener(ReleaseNeedActivity activity, VoiceBubbleView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mLLRecordList.removeView(view);
        if (activity.recordCount == 0) {
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}

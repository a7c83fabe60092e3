/*
 * On each animation frame, copies the animator's Integer value into the view's tempScore and
 * redraws; non-Integer values make the cast throw.
 */
package com.lanvonia.appclient.ui.message.views;

import com.nineoldandroids.animation.ValueAnimator;

class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  final DynamicExaminationScore view;

  ScoreAnimatorListener(DynamicExaminationScore view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator va) {
    view.tempScore = (Integer) va.getAnimatedValue();
    view.invalidate();
  }
}

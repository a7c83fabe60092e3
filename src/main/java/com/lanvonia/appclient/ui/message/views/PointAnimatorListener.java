/*
 * On each animation frame, stores the animated Float as the view's progressSweep and looks up the
 * point at startAngle plus that sweep. It stores the point, shifted 2 px on each axis, as dotX and
 * dotY, then redraws; the animator must yield Float values or the cast throws.
 */
package com.lanvonia.appclient.ui.message.views;

import android.graphics.PointF;

import com.nineoldandroids.animation.ValueAnimator;

class PointAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  final DynamicExaminationScore view;

  PointAnimatorListener(DynamicExaminationScore view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator va) {
    view.progressSweep = (Float) va.getAnimatedValue();
    PointF pointF = view.getPointByAngle(view.startAngle + view.progressSweep);
    view.dotX = (float) pointF.x + 2.0f;
    view.dotY = (float) pointF.y + 2.0f;
    view.invalidate();
  }
}

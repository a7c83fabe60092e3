package com.lanvonia.appclient.ui.views;

import android.os.Build;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;

/**
 * Implements the "jumping beans" effect, which is a simple loop animation of moving text up and
 * down against it's baseline.  The loop consists of an upward motion (against gravity) followed by
 * stillness for the remainder of the allotted duration.  It can be configured to "delay" the
 * animation sequence as well, so effectively multiple characters can be animated in a cascading
 * fashion.
 */
final class JumpingBeansSpan extends SuperscriptSpan
        implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Held weakly so the running animator does not keep the TextView alive; once it is collected,
     * the next update cancels the loop.
     */
    private WeakReference<TextView> viewRef;

    /**
     * Number of milliseconds before the animation sequence starts.
     */
    private int startDelay;

    /**
     * Number of milliseconds for the animation sequence to complete.
     */
    private int duration;

    /**
     * Fraction of the duration during which the jump takes place.
     */
    private float amplitude;

    /**
     * Runs the animation loop controlling the baseline of the text.
     */
    private ValueAnimator animator;

    /**
     * The current shift value applied to the baseline, that moves the character against
     * gravity.
     */
    private int baselineShift;

    public JumpingBeansSpan(TextView view, int duration, int rank, int delayMultiplier,
            float amplitude) {
        this.viewRef = new WeakReference<TextView>(view);
        // Delay grows with rank so characters start in a cascade, e.g. rank 2 with multiplier 100
        // starts after 200 ms.
        this.startDelay = rank * delayMultiplier;
        this.duration = duration;
        this.amplitude = amplitude;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        startAnimation(paint);
        paint.baselineShift = baselineShift;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        startAnimation(paint);
        paint.baselineShift = baselineShift;
    }

    /**
     * Runs only once: the first measure or draw call sets the jump height from that call's paint.
     */
    private void startAnimation(TextPaint paint) {
        if (animator == null) {
            // ascent is negative, so the shift is negative and lifts the text, e.g. ascent -30
            // gives -15.
            baselineShift = (int) paint.ascent() / 2;
            // The value goes 0, then the full shift, then back to 0, so each loop rises and
            // returns to the baseline.
            animator = ValueAnimator.ofInt(0, baselineShift, 0);
            animator.setDuration(duration).setStartDelay(startDelay);
            animator.setInterpolator(new CosineInterpolator(amplitude));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = viewRef.get();
        if (view != null) {
            if (isViewAttached(view)) {
                baselineShift = (Integer) animation.getAnimatedValue();
                view.invalidate();
            } else {
                // While the view is detached, the loop is rewound and restarted instead of
                // invalidating a view that is not shown.
                animation.setCurrentPlayTime(0);
                animation.start();
            }
        } else {
            cancelAnimation();
        }
    }

    private boolean isViewAttached(View view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                view.isAttachedToWindow() : view.getParent() != null;
    }

    /**
     * animator is not set back to null here, so a later measure or draw call will not start a new
     * loop.
     */
    void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
        }
        if (viewRef.get() != null) {
            viewRef.clear();
        }
    }

    /**
     * Trigonometrically inspired effect for smooth but snappy rise and fall of the jumping beans.
     */
    private class CosineInterpolator implements Interpolator {
        private float absAmplitude;

        public CosineInterpolator(float amplitude) {
            absAmplitude = Math.abs(amplitude);
        }

        @Override
        public float getInterpolation(float input) {
            // For inputs up to absAmplitude the output eases from 0 to 1; after that it stays at
            // 1, the end of the 0-shift-0 range, which gives the still part. With amplitude 0.65
            // and input 0.325, cos(1.5π)/2 + 0.5 = 0.5, the peak of the jump.
            return input <= absAmplitude ?
                    (float)(Math.cos(Math.PI * (1 + input / absAmplitude)) / 2) + 0.5f : 1;
        }
    }
}

/*
 * Draws a loading indicator of three identical ImageView "bobbles" in a row, sized and spaced by
 * styled attributes. onMeasure enforces a minimum size big enough for the row. onLayout centres
 * the row and stores each bobble's left edge, the shared top and a midpoint offset in
 * package-visible fields. On attach, a BobbleLoadingRunnable is posted. BobbleHandler, holding the
 * view weakly, calls startBobbles, which plays two animation pairs one after the other, each made
 * of a ValueAnimator from 0 to 180 driven by listener classes that receive this view.
 */
package com.lanvonia.appclient.ui.product.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;

public class BobbleLoadingView extends ViewGroup {

    /**
     * Used only by onMeasure. onLayout writes the count of three directly.
     */
    private final int bobbleCount = 3;

    private float bobbleRadius;

    private float bobbleSpacing;

    private int animDuration;

    private Drawable bobbleDrawable;

    ImageView firstBobble;

    ImageView secondBobble;

    ImageView thirdBobble;

    /**
     * The distance from a bobble's centre to the point halfway between it and its neighbour, set
     * in onLayout. For example, radius 10 and spacing 20 give 20.
     */
    float midOffset;

    /**
     * The bobble left edges and shared top edge are recalculated on every onLayout pass.
     */
    int firstX;

    int secondX;

    int thirdX;

    int topY;

    Handler handler;

    public BobbleLoadingView(Context context) {
        this(context, null);
    }

    public BobbleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are read by position within the styleable array: 0 radius, 1 spacing, 2
        // drawable, 3 duration. Missing sizes default to 0, and a missing duration defaults to
        // 1000 ms.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BobbleLoadingView);
        bobbleRadius = a.getDimension(0, 0);
        bobbleSpacing = a.getDimension(1, 0);
        animDuration = a.getInt(3, 1000);
        bobbleDrawable = a.getDrawable(2);
        a.recycle();

        // This must come after the drawable is read, because addBobbles hands bobbleDrawable to
        // each ImageView.
        addBobbles(context);
        handler = new BobbleHandler(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable is queued on the view's message queue, so it runs after the attach call
        // returns rather than inside it.
        post(new BobbleLoadingRunnable(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float minWidth;
        float minHeight;
        // The row width plus two gaps across, and twice (diameter plus half a gap) down. For
        // example, radius 10 and spacing 20 give a minimum of 60 + 40 = 100 wide and (20 + 10) * 2
        // = 60 high.
        minWidth = bobbleRadius * 2 * bobbleCount + bobbleSpacing * 2;
        minHeight = (bobbleRadius * 2 + bobbleSpacing * 0.5f) * 2;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only the spec's size is used and its mode is ignored. A size below the minimum is raised
        // to the rounded-up minimum.
        widthSize = widthSize < minWidth ? (int) Math.ceil(minWidth) : widthSize;
        heightSize = heightSize < minHeight ? (int) Math.ceil(minHeight) : heightSize;

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres the row horizontally and the bobbles vertically. With width 200, radius 10 and
        // spacing 20: firstX = (200 - 60 - 40) / 2 = 50, secondX = 90 and thirdX = 130. With
        // height 60, topY = 30 - 10 = 20.
        firstX = (int) ((getMeasuredWidth() - bobbleRadius * 2 * 3 - bobbleSpacing * 2) * 0.5d);
        secondX = (int) (firstX + bobbleRadius * 2 + bobbleSpacing);
        thirdX = (int) (secondX + bobbleRadius * 2 + bobbleSpacing);
        topY = (int) (getMeasuredHeight() * 0.5d - bobbleRadius);
        midOffset = bobbleSpacing * 0.5f + bobbleRadius;

        firstBobble.layout(firstX, topY, (int) (firstX + bobbleRadius * 2),
                (int) (topY + bobbleRadius * 2));
        secondBobble.layout(secondX, topY, (int) (secondX + bobbleRadius * 2),
                (int) (topY + bobbleRadius * 2));
        thirdBobble.layout(thirdX, topY, (int) (thirdX + bobbleRadius * 2),
                (int) (topY + bobbleRadius * 2));
    }

    private void addBobbles(Context context) {
        firstBobble = new ImageView(context);
        firstBobble.setImageDrawable(bobbleDrawable);
        addView(firstBobble);

        secondBobble = new ImageView(context);
        secondBobble.setImageDrawable(bobbleDrawable);
        addView(secondBobble);

        thirdBobble = new ImageView(context);
        thirdBobble.setImageDrawable(bobbleDrawable);
        addView(thirdBobble);
    }

    /**
     * Static, holding the view through a WeakReference, so a pending message does not keep the
     * view alive. If the view has been collected, the message does nothing.
     */
    private static class BobbleHandler extends Handler {
        private WeakReference<BobbleLoadingView> viewRef = null;

        public BobbleHandler(BobbleLoadingView view) {
            viewRef = new WeakReference<BobbleLoadingView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BobbleLoadingView view = viewRef.get();
            if (view != null) {
                view.startBobbles();
            }
        }
    }

    /**
     * set1 moves the first and second bobbles together, and set2 then moves the second and third.
     * A BobbleSetListener receives the whole set's events. A fresh set of animators is built on
     * every call.
     */
    private void startBobbles() {
        // 第一个动画
        AnimatorSet set1 = new AnimatorSet();
        set1.play(getFirstBobbleAnimatorCw()).with(getSecondBobbleAnimatorCcw());

        // 第二个动画
        AnimatorSet set2 = new AnimatorSet();
        set2.play(getSecondBobbleAnimatorCw()).with(getThirdBobbleAnimatorCcw());

        // 全部动画
        AnimatorSet set = new AnimatorSet();
        set.play(set1).before(set2);
        set.addListener(new BobbleSetListener(this));
        set.start();
    }

    /**
     * 第一个球顺时针
     */
    private ValueAnimator getFirstBobbleAnimatorCw() {
        // Each pair animator runs its value from 0 to 180 over animDuration. The attached update
        // and lifecycle listeners get this view and decide how the value moves the bobble.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 180);
        anim.addUpdateListener(new FirstBobbleCwUpdateListener(this));
        anim.addListener(new FirstBobbleCwListener(this));
        anim.setDuration(animDuration);

        return anim;
    }

    /**
     * 第二个球逆时针
     */
    private ValueAnimator getSecondBobbleAnimatorCcw() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 180);
        anim.addUpdateListener(new SecondBobbleCcwUpdateListener(this));
        anim.addListener(new SecondBobbleCcwListener(this));
        anim.setDuration(animDuration);

        return anim;
    }

    /**
     * 第二个球顺时针
     */
    private ValueAnimator getSecondBobbleAnimatorCw() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 180);
        anim.addUpdateListener(new SecondBobbleCwUpdateListener(this));
        anim.addListener(new SecondBobbleCwListener(this));
        anim.setDuration(animDuration);

        return anim;
    }

    /**
     * 第三个球逆时针
     */
    private ValueAnimator getThirdBobbleAnimatorCcw() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 180);
        anim.addUpdateListener(new ThirdBobbleCcwUpdateListener(this));
        anim.addListener(new ThirdBobbleCcwListener(this));
        anim.setDuration(animDuration);

        return anim;
    }

}

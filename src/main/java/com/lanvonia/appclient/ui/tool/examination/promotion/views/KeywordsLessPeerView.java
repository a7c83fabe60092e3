/*
 * Draws a two-sided gauge comparing two keyword counts. It shows a split outer ring with the first
 * count's arc over the top and the second's under the bottom, a split inner ring, side and centre
 * labels and, once data is set, both numbers plus progress arcs with end dots. onMeasure derives
 * the height from the width alone, and drawArcs lays out the fixed parts on every draw.
 * drawProgress paints the animated parts from fields fed by startAnimation's four parallel
 * animators, whose update listeners receive this view. setData stores the counts, starts the
 * animation and enables progress drawing.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.mirror.android.common.util.DensityUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class KeywordsLessPeerView extends View {

    private Paint myArcPaint;
    private Paint peerArcPaint;
    private Paint myRingPaint;
    private Paint peerRingPaint;
    private Paint myLabelPaint;
    private Paint peerLabelPaint;
    private Paint peerAvgLabelPaint;
    private Paint myValuePaint;
    private Paint peerValuePaint;
    private Paint blackArcPaint;
    private Paint myDotPaint;
    private Paint peerDotPaint;
    private Paint myProgressPaint;
    private Paint peerProgressPaint;

    private RectF outerRect;
    private RectF innerRect;

    private int viewHeight;
    private int viewWidth;
    private int radius;
    private int innerRadius;
    private int sidePadding;
    private int topPadding;
    private int labelOffset;
    private float strokeWidth;
    private float largeTextSize;
    private float smallTextSize;

    private float dotRadius;
    private float labelHeight1;
    private float labelHeight2;
    private float labelHeight3;

    private final String myLabel = "我的关键词数";
    private final String peerLabel = "同行关键词数";
    private final String peerAvgLabel = "同行关键词平均数";

    private int myKeywordCount;
    private int peerKeywordCount;
    /**
     * These animated values are package-private and never assigned in this class; drawProgress
     * reads them on every draw.
     */
    int myValue;
    int peerValue;
    float mySweep;
    float peerSweep;

    float myDotX;
    float myDotY;
    float peerDotX;
    float peerDotY;

    /**
     * Angles are in degrees, clockwise from the positive x axis as Canvas uses them. 188 plus a
     * 164 sweep runs over the top to 352, and 8 plus 164 runs under the bottom to 172, leaving an
     * 8-degree gap at each side.
     */
    float startAngleLeft = 188;
    float startAngleRight = 8;
    private float sweepAngle = 164;

    /**
     * Stays false until setData, so only the static rings and labels are drawn before then.
     */
    private boolean hasData;
    private final int animDuration = 1000;

    public KeywordsLessPeerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

    }

    private void initPaints(Context context) {
        // Sizes are converted from sp and dp to pixels once, here.
        sidePadding = (int) DensityUtils.spTopx(context, 60);
        topPadding = (int) DensityUtils.spTopx(context, 5);
        labelOffset = (int) DensityUtils.spTopx(context, 30);
        strokeWidth = DensityUtils.dpToPx(context, 2);
        smallTextSize = DensityUtils.spTopx(context, 13);
        largeTextSize = DensityUtils.spTopx(context, 20);
        dotRadius = DensityUtils.dpToPx(context, 3);

        // The arc paints use STROKE so drawArc outlines the ring rather than filling a wedge.
        // myArcPaint and peerArcPaint draw the full tracks, and the progress paints, with the same
        // stroke width, draw over them.
        myArcPaint = new Paint();
        myArcPaint.setStrokeWidth(strokeWidth);
        myArcPaint.setStyle(Paint.Style.STROKE);
        myArcPaint.setColor(Color.parseColor("#ffe6d5"));
        myArcPaint.setAntiAlias(true);

        peerArcPaint = new Paint();
        peerArcPaint.setStrokeWidth(strokeWidth);
        peerArcPaint.setStyle(Paint.Style.STROKE);
        peerArcPaint.setColor(Color.parseColor("#d5f1ff"));
        peerArcPaint.setAntiAlias(true);

        myRingPaint = new Paint();
        myRingPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
        myRingPaint.setStyle(Paint.Style.STROKE);
        myRingPaint.setColor(Color.parseColor("#ea650c"));
        myRingPaint.setAntiAlias(true);

        peerRingPaint = new Paint();
        peerRingPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));

        peerRingPaint.setColor(Color.parseColor("#0aabee"));
        peerRingPaint.setAntiAlias(true);

        myLabelPaint = new Paint();
        myLabelPaint.setTextSize(smallTextSize);
        myLabelPaint.setColor(Color.parseColor("#ea650c"));
        myLabelPaint.setAntiAlias(true);

        peerLabelPaint = new Paint();
        peerLabelPaint.setTextSize(smallTextSize);
        peerLabelPaint.setColor(Color.parseColor("#0aabee"));
        peerLabelPaint.setAntiAlias(true);

        peerAvgLabelPaint = new Paint();
        peerAvgLabelPaint.setTextSize(smallTextSize);
        peerAvgLabelPaint.setColor(Color.parseColor("#ffffff"));
        peerAvgLabelPaint.setAntiAlias(true);

        myValuePaint = new Paint();
        myValuePaint.setTextSize(largeTextSize);
        myValuePaint.setColor(Color.parseColor("#ea650c"));
        myValuePaint.setAntiAlias(true);

        peerValuePaint = new Paint();
        peerValuePaint.setTextSize(largeTextSize);
        peerValuePaint.setColor(Color.parseColor("#ffffff"));
        peerValuePaint.setAntiAlias(true);

        blackArcPaint = new Paint();
        blackArcPaint.setStrokeWidth(strokeWidth);
        blackArcPaint.setStyle(Paint.Style.STROKE);
        blackArcPaint.setColor(Color.parseColor("#000000"));
        blackArcPaint.setAntiAlias(true);

        myDotPaint = new Paint();
        myDotPaint.setColor(Color.parseColor("#ea650c"));
        myDotPaint.setAntiAlias(true);

        peerDotPaint = new Paint();
        peerDotPaint.setColor(Color.parseColor("#0aabee"));
        peerDotPaint.setAntiAlias(true);

        myProgressPaint = new Paint();
        myProgressPaint.setStrokeWidth(strokeWidth);
        myProgressPaint.setStyle(Paint.Style.STROKE);
        myProgressPaint.setColor(Color.parseColor("#ea650c"));
        myProgressPaint.setAntiAlias(true);

        peerProgressPaint = new Paint();
        peerProgressPaint.setStrokeWidth(strokeWidth);
        peerProgressPaint.setStyle(Paint.Style.STROKE);
        peerProgressPaint.setColor(Color.parseColor("#0aabee"));
        peerProgressPaint.setAntiAlias(true);

        outerRect = new RectF();
        innerRect = new RectF();

        // These must come after the text sizes are set, since font metrics depend on them;
        // labelHeight2 is the large value text's height.
        labelHeight1 = getTextHeight(peerLabelPaint);
        labelHeight2 = getTextHeight(myValuePaint);
        labelHeight3 = getTextHeight(peerValuePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used, and the height is derived so the outer circle fits. For
        // width 600, sidePadding 120, topPadding 10 and labelOffset 60, radius is 0.5 * (600 -
        // 240) = 180, innerRadius is 120 and the height is 2 * (180 + 10) = 380.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        radius = (int) (0.5 * (viewWidth - sidePadding * 2));
        innerRadius = radius - labelOffset;

        viewHeight = 2 * (radius + topPadding);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArcs(canvas);
        // drawProgress reuses the outerRect that drawArcs has just filled, so drawArcs must run
        // first.
        if (hasData) {
            drawProgress(canvas);
        }
    }

    private void drawArcs(Canvas canvas) {
        // draw outer arcs
        outerRect.left = (float) sidePadding;
        // With the example sizes the outer rect spans 120,10 to 480,370, a 360-pixel square
        // centred on (300,190), so the arcs trace a circle of the measured radius.
        outerRect.top = (float) topPadding;
        outerRect.right = (float) (viewWidth - sidePadding);
        outerRect.bottom = (float) (viewHeight - topPadding);
        canvas.drawArc(outerRect, startAngleLeft, sweepAngle, false, myArcPaint);
        canvas.drawArc(outerRect, startAngleRight, sweepAngle, false, peerArcPaint);

        // draw inner arcs
        innerRect.left = (float) (0.5 * viewWidth - innerRadius - topPadding);
        // The inner rect extends topPadding beyond innerRadius; with the example sizes it spans
        // 170 to 430 horizontally, a radius of 130 around the same centre.
        innerRect.top = (float) (0.5 * viewHeight - innerRadius - topPadding);
        innerRect.right = (float) (0.5 * viewWidth + innerRadius + topPadding);
        innerRect.bottom = (float) (0.5 * viewHeight + innerRadius + topPadding);
        // The inner ring is split exactly at the horizontal diameter, with the top half in one
        // colour and the bottom half in the other.
        canvas.drawArc(innerRect, 180, 180, false, myRingPaint);
        canvas.drawArc(innerRect, 0, 180, false, peerRingPaint);

        // draw my label
        drawBaselineText(canvas, myLabelPaint, myLabel, 0, (float) (0.5 * viewHeight));
        // draw peer label
        float peerLabelWidth = measureTextWidth(peerLabel, peerLabelPaint);
        // The peer label is right-aligned by subtracting its measured width from the view width,
        // and both side labels are centred vertically on the middle line.
        drawBaselineText(canvas, peerLabelPaint, peerLabel, viewWidth - peerLabelWidth,
                (float) (0.5 * viewHeight));

        // draw centered labels
        drawCenteredText(canvas, myLabelPaint, myLabel, (float) (0.5 * viewWidth),
                (float) (0.5 * viewHeight - labelHeight2 - topPadding));
        // The label above the centre is raised by the large text's height to leave room for the
        // value drawn below it; the average label sits one small-text height under the centre.
        drawCenteredText(canvas, peerAvgLabelPaint, peerAvgLabel, (float) (0.5 * viewWidth),
                (float) (0.5 * viewHeight + labelHeight1 + topPadding));
    }

    /**
     * The texts stack as label, value, centre line, average label, value: the first value's
     * baseline sits just above the centre, and the second value sits one large-text height below
     * the average label.
     */
    private void drawProgress(Canvas canvas) {
        // draw my value
        drawCenteredText(canvas, myValuePaint, String.valueOf(myValue),
                (float) (0.5 * viewWidth), (float) (0.5 * viewHeight - topPadding));
        // draw peer value
        drawCenteredText(
                canvas,
                peerValuePaint,
                String.valueOf(peerValue),
                (float) (0.5 * viewWidth),
                (float) (0.5 * viewHeight + labelHeight1 + labelHeight3 + topPadding));

        // draw my sweep
        canvas.drawArc(outerRect, startAngleLeft, mySweep, false, myProgressPaint);

        // draw peer sweep
        canvas.drawArc(outerRect, startAngleRight, peerSweep, false, peerProgressPaint);

        // draw my dot
        canvas.drawCircle(myDotX, myDotY, dotRadius, myDotPaint);

        // draw peer dot
        canvas.drawCircle(peerDotX, peerDotY, dotRadius, peerDotPaint);
    }

    private float measureTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    /**
     * Full text height from the highest to the lowest glyph extent; top is negative, so the
     * subtraction adds both parts.
     */
    private float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * Centres only horizontally; cy is used as the baseline.
     */
    private void drawCenteredText(Canvas canvas, Paint paint, String text, float cx, float cy) {
        float textWidth = measureTextWidth(text, paint);
        canvas.drawText(text, (float) (cx - 0.5 * textWidth), cy, paint);
    }

    /**
     * Picks the baseline so the text's top-to-bottom box is centred on cy. With top -30, bottom 8
     * and cy 190, the height is 38, the baseline is 190 + 19 - 8 = 201, and the box runs from 171
     * to 209.
     */
    private void drawBaselineText(Canvas canvas, Paint paint, String text, float x, float cy) {
        float textHeight = getTextHeight(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, x, (float) (0.5 * textHeight - fm.bottom + cy), paint);
    }

    /**
     * The counts are stored before startAnimation because it reads them to build its ranges;
     * hasData then enables drawProgress.
     */
    public void setData(int myData, int peerData) {
        this.myKeywordCount = myData;
        this.peerKeywordCount = peerData;
        startAnimation(animDuration);
        hasData = true;
    }

    /**
     * Maps an angle in drawArc's clockwise convention to a point on the outer circle. Because y
     * grows downward, 270 gives (300, 10) with the example sizes, the top of the ring.
     */
    PointF getPointOnArc(float degree) {
        double radian = degree * Math.PI / 180.0;

        float px = (float) (0.5 * viewWidth + radius * Math.cos(radian));
        float py = (float) (0.5 * viewHeight + radius * Math.sin(radian));

        return new PointF(px, py);
    }

    /**
     * Builds four animators of equal duration that run together under one accelerate interpolator.
     * Two count up from 0 to each keyword count, one sweeps the first arc to its share of the
     * 164-degree span, and one sweeps the second arc over the whole span.
     */
    public void startAnimation(long duration) {
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(0, myKeywordCount);
        valueAnimator1.setDuration(duration);
        valueAnimator1.addUpdateListener(new KeywordsIUpdateListener(this));

        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(0, peerKeywordCount);
        valueAnimator2.setDuration(duration);
        valueAnimator2.addUpdateListener(new KeywordsJUpdateListener(this));

        int maxValue = peerKeywordCount;
        int minValue = myKeywordCount;
        // The first arc's end angle scales with the ratio of the two counts: 50 and 100 give 50 *
        // 164 / 100 = 82 degrees. The float sweepAngle makes this a float division.
        float MyEndVal = minValue * sweepAngle / maxValue;
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0, MyEndVal);
        valueAnimator3.setDuration(duration);
        valueAnimator3.addUpdateListener(new KeywordsOrbitOneListener(this));

        ValueAnimator valueAnimator4 = ValueAnimator.ofFloat(0, sweepAngle);
        valueAnimator4.setDuration(duration);
        valueAnimator4.addUpdateListener(new KeywordsOrbitTwoListener(this));

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.play(valueAnimator1).with(valueAnimator2).with(valueAnimator3).with(valueAnimator4);
        set.start();
    }
}

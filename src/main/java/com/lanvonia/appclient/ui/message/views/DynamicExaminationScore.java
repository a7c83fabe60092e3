/*
 * Draws a circular score gauge: a full grey ring with a unit label and, once setData runs, a red
 * arc from the top, a centered score number and a red dot. setData stores the score and calls
 * startAnimation, which runs a counter and an angle animator together and gives their listeners
 * this view. onDraw reads tempScore, progressSweep, dotX and dotY, which nothing in this class
 * assigns. onMeasure sets the size and radius that drawing and getPointByAngle depend on.
 */
package com.lanvonia.appclient.ui.message.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.mirror.android.common.util.DensityUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class DynamicExaminationScore extends View {
    /**
     * 450 is more than 360, and Canvas.drawArc draws the whole oval for any sweep of 360 or more,
     * so the background is a full ring.
     */
    private float sweepAngle = 450;
    private float strokeWidth;
    private int radius;
    private boolean isDrawScore;

    /**
     * dotX, dotY, tempScore and progressSweep are package-private and read by drawProgress; until
     * something outside this class writes them they stay 0, so the red arc and number start empty.
     */
    float dotX;
    float dotY;
    private int score;
    private final int maxScor = 1000;
    /**
     * -90 degrees points straight up, because canvas angles start at three o'clock and run
     * clockwise, so both arcs begin at the top.
     */
    float startAngle = -90;
    private float dotRadius;

    int tempScore;
    private int viewWidth;
    private int viewHeight;
    private int margin;
    /**
     * inset is never assigned here, so it stays 0 and the ring spans the full width.
     */
    private int inset;
    private Paint arcPaint;
    private Paint smallTextPaint;
    private Paint largeTextPaint;
    private Paint dotPaint;
    private Paint progressPaint;
    private float smallTextSize;
    private float textHeightValue;
    private final String unitLabel="分";
    private RectF arcBounds;
    private float largeTextSize;
    float progressSweep;

    /**
     * Sizes are converted to pixels before the paints use them. textHeightValue is measured last,
     * after largeTextPaint has its text size, so it is the large font's height even where the
     * small label uses it.
     */
    private void initialize(Context context) {
        // 边距
        this.margin = (int) DensityUtils.spTopx(context, 1);
        strokeWidth = DensityUtils.dpToPx(context, 1.0f);
        smallTextSize = DensityUtils.spTopx(context, 12);
        largeTextSize = DensityUtils.spTopx(context, 25);
        dotRadius = DensityUtils.dpToPx(context, 2f);

        // 背景灰色圆弧-弧线
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setAntiAlias(true);// 颜色抗锯齿

        // 文字-分
        smallTextPaint = new Paint();
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setColor(Color.parseColor("#f44336"));
        smallTextPaint.setAntiAlias(true);// 颜色抗锯齿

        // 分数
        largeTextPaint = new Paint();
        largeTextPaint.setTextSize(largeTextSize);
        largeTextPaint.setColor(Color.parseColor("#f44336"));
        largeTextPaint.setAntiAlias(true);// 颜色抗锯齿

        // 红点
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#f44336"));
        dotPaint.setAntiAlias(true);// 颜色抗锯齿

        // 进度
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#f44336"));
        progressPaint.setAntiAlias(true);// 颜色抗锯齿

        this.arcBounds = new RectF();// RectF对象

        // 文字高度
        this.textHeightValue = textHeight(largeTextPaint);
    }

    /**
     * The only constructor, taking the AttributeSet form used when inflating from layout XML.
     */
    public DynamicExaminationScore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height follows the width and the spec's mode is ignored: width 300 with margin 3
        // gives radius 150 and height 306.
        this.radius = (int) ((viewWidth - inset * 2) * 0.5);
        this.viewHeight = (radius + margin) * 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 绘图
     */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        drawBackground(canvas);
        // Until setData sets isDrawScore, only the grey ring and the unit label are drawn.
        if (isDrawScore) {
            drawProgress(canvas);
        }
    }

    // 圆弧
    private void drawBackground(final android.graphics.Canvas canvas) {
        // arcBounds is filled here and reused by drawProgress, so onDraw must call drawBackground
        // first.
        this.arcBounds.left = inset + 2;
        this.arcBounds.top = margin + 2;
        this.arcBounds.right = viewWidth - inset - 1;
        this.arcBounds.bottom = viewHeight - margin - 1;
        canvas.drawArc(this.arcBounds, startAngle, sweepAngle, false, arcPaint);

        // 分
        drawCenteredText(canvas, smallTextPaint, unitLabel, (float) (this.viewWidth * 0.8), this.viewHeight * 1 - textHeightValue - margin);
    }

    // 圆弧
    private void drawProgress(final android.graphics.Canvas canvas) {
        // 分数（文字）
        drawCenteredText(canvas, largeTextPaint, String.valueOf(tempScore), (float) (this.viewWidth * 0.49), (float) (this.viewHeight * 0.6 - margin));

        canvas.drawArc(this.arcBounds, startAngle, this.progressSweep, false, progressPaint);

        //底部红点
        canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
    }

    /**
     * 返回指定笔和指定字符串的长度
     *
     * @param str 字符串
     * @return float
     */
    private float measureTextWidth(String str, Paint p) {
        return p.measureText(str);
    }

    /**
     * 返回指定笔的文字高度
     *
     * @param p 画笔(自定义)
     * @return float
     */
    private float textHeight(Paint p) {
        // bottom minus top spans the font's whole vertical extent, at least ascent plus descent.
        Paint.FontMetrics fm = p.getFontMetrics();// 得到系统默认字体属性
        return fm.bottom - fm.top;
    }

    /**
     * 以坐标位置为水平中心绘制文字
     *
     * @param canvas image
     * @param p      画笔(自定义)
     * @param str    文本
     * @param x      x轴
     * @param y      y轴
     */
    private void drawCenteredText(final android.graphics.Canvas canvas, Paint p, String str, float x, float y) {
        // Shifting x left by half the text width centers the text horizontally; y is the baseline,
        // not the top.
        canvas.drawText(str, (float) (x - measureTextWidth(str, p) * 0.5), y, p);
    }

    /**
     * score must be stored before startAnimation, which reads it for the animators' end values;
     * isDrawScore then lets the next onDraw draw the progress.
     */
    public void setData(int score) {
        this.score = score;
        startAnimation(1000);
        isDrawScore = true;
    }

    /**
     * Converts degrees to a point on the ring around (0.49 width, 0.49 height): with width 300,
     * height 306, radius 150, -90 gives (147, -0.06).
     */
    PointF getPointByAngle(float angle) {
        PointF p = new PointF();
        p.x = (float) (viewWidth * 0.49 + radius * Math.cos(angle * Math.PI / 180));
        p.y = (float) (viewHeight * 0.49 + radius * Math.sin(angle * Math.PI / 180));
        return p;
    }

    public void startAnimation(long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, score);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ScoreAnimatorListener(this));

        // Integer arithmetic: a score of 50 gives 180 degrees, 33 gives 118 rather than 118.8, and
        // 150 gives 540, more than a full turn.
        ValueAnimator strokeAnimator = ValueAnimator.ofFloat(0, score * 360 / 100);
        strokeAnimator.setDuration(duration);
        strokeAnimator.addUpdateListener(new PointAnimatorListener(this));

        // Each play call adds an animator with no ordering, so both start together; the set's
        // interpolator replaces both animators' interpolators, so they share the same accelerating
        // curve.
        AnimatorSet animationSet = new AnimatorSet();
        Interpolator accelerate = new AccelerateInterpolator();
        animationSet.setInterpolator(accelerate);
        animationSet.play(valueAnimator);
        animationSet.play(strokeAnimator);
        animationSet.start();
    }
}

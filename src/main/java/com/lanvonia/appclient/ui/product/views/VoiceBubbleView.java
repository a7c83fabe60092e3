/*
 * Draws a pill-shaped voice bubble: a left half disc and a rectangular body in the light colour, a
 * full blue circle at the right end with a white cross, and the duration text centred in the area
 * left of that circle. onMeasure takes the offered sizes as they are and sets the radius to half
 * the height. Each onDraw recomputes the shape rectangles from the width and radius. A press and
 * release that stay within 2 px inside the circle's bounds call onDeleteClick, and any other
 * release calls onBubbleClick. The hit test uses rightArcRect as set by the last draw, so it works
 * only after the first onDraw.
 */
package com.lanvonia.appclient.ui.product.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonia.appclient.util.CanvasTextUtils;
import com.mirror.android.common.util.DensityUtils;

public class VoiceBubbleView extends View {

    private Context context;
    /**
     * Holds the ACTION_DOWN point, which is compared with the ACTION_UP point to tell a tap from a
     * drag.
     */
    private float downX;
    private float downY;

    // the width of this View.
    private int viewWidth;
    private int viewHeight;

    // equals to half of this View's height.
    private float radius;

    // to draw Left Arc and Body
    private Paint lightPaint;
    // to draw Right Arc
    private Paint bluePaint;

    /**
     * Draws the white cross on the blue circle.
     */
    private Paint whitePaint;

    // to display duration of this voice.
    private Paint textPaint;
    // content of duration.
    private String durationText;

    /**
     * The three rectangles are allocated once and refilled on every draw, so no objects are
     * created per frame.
     */
    private RectF leftArcRect;

    private RectF bodyRect;

    private RectF rightArcRect;

    public VoiceBubbleView(Context context) {
        super(context);
        this.context = context;
        this.initPaints();
    }

    private void initPaints() {
        leftArcRect = new RectF();
        bodyRect = new RectF();
        rightArcRect = new RectF();

        lightPaint = new Paint();
        lightPaint.setStrokeWidth(DensityUtils.dpToPx(context, 0.5F));
        lightPaint.setColor(Color.parseColor("#99CCFF"));
        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setAntiAlias(true);

        bluePaint = new Paint();
        bluePaint.setStrokeWidth(DensityUtils.dpToPx(context, 0.5F));
        bluePaint.setColor(Color.parseColor("#3399FF"));
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setAntiAlias(true);

        whitePaint = new Paint();
        whitePaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.5F));
        whitePaint.setColor(Color.parseColor("#FFFFFF"));
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.spTopx(context, 15F));
        textPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2F));
        textPaint.setColor(Color.parseColor("#0F87FF"));
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used and the mode is ignored, so an AT_MOST spec takes the whole
        // available size. A height of 60 px gives a radius of 30.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.radius = (float) (this.viewHeight * 0.5);
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * onBubbleClick fires for a release anywhere except a tap on the right circle, which fires
     * onDeleteClick. Neither fires when no listener is set.
     */
    public interface BubbleActionListener {
        public void onBubbleClick(View v);

        public void onDeleteClick(View v);
    }

    private BubbleActionListener listener;

    public void setOnBubbleClickListener(BubbleActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The method always returns true, which consumes the gesture so ACTION_UP is delivered.
        // Move and cancel events are ignored.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // A delete needs the press to start inside the circle's bounding square and to
                // move less than 2 px on each axis. Down at (250,20) and up at (251,21) deletes,
                // while a 3 px move falls through to onBubbleClick. The break skips the bubble
                // click.
                if (isPointInRightArc(downX, downY)) {
                    if (Math.abs(downX - upX) < 2F && Math.abs(downY - upY) < 2) {
                        if (listener != null)
                            listener.onDeleteClick(this);
                        break;
                    }
                }
                if (listener != null)
                    listener.onBubbleClick(this);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The body spans from radius to width minus radius, and the blue circle is drawn after it,
        // so the circle covers the body's right end.
        super.onDraw(canvas);
        drawLeftArc(canvas);
        drawBody(canvas);
        drawRightArcAndArrow(canvas);
        drawDuration(canvas);
    }

    private void drawLeftArc(Canvas canvas) {
        leftArcRect.left = 0F;
        leftArcRect.top = 0F;
        leftArcRect.bottom = 2F * radius;
        leftArcRect.right = 2F * radius;
        // The 180-degree sweep starts at 90 degrees (bottom) and passes through the left side to
        // the top. With fill, the chord is the vertical diameter, giving a filled left half disc.
        canvas.drawArc(leftArcRect, 90F, 180F, false, lightPaint);
    }

    private void drawBody(Canvas canvas) {
        bodyRect.left = radius;
        bodyRect.top = 0F;
        bodyRect.bottom = 2F * radius;
        bodyRect.right = viewWidth - radius;
        canvas.drawRect(bodyRect, lightPaint);
    }

    private void drawRightArcAndArrow(Canvas canvas) {
        rightArcRect.left = viewWidth - 2F * radius;
        rightArcRect.top = 0F;
        rightArcRect.bottom = 2F * radius;
        rightArcRect.right = viewWidth;
        // A 360-degree sweep fills the whole right circle.
        canvas.drawArc(rightArcRect, 0F, 360F, false, bluePaint);

        // Draw a cross
        double cos45d = Math.cos(Math.PI * 45 / 180);
        double sin45d = Math.sin(Math.PI * 45 / 180);
        // The cross half-extent on each axis is 0.5·r·cos45 ≈ 0.354·r around the circle centre
        // (width − r, r). For r = 30 the lines run from (w−40.6, 19.4) to (w−19.4, 40.6) and
        // mirrored, forming an X.
        float dx = (float) (0.5 * radius * cos45d);
        float dy = (float) (0.5 * radius * sin45d);
        float startX = (float) (viewWidth - radius - dx);
        float startY = (float) (radius - dy);
        float endX = (float) (startX + 2 * dx);
        float endY = (float) (startY + 2 * dy);

        canvas.drawLine(startX, startY, endX, endY, whitePaint);
        canvas.drawLine(endX, startY, startX, endY, whitePaint);
    }

    private void drawDuration(Canvas canvas) {
        // The x centre is half of the width minus the circle's diameter, the middle of the area
        // left of the circle. A width of 300 with a radius of 30 gives x = 120 and y = height/2.
        CanvasTextUtils.drawTextInCenter(canvas, textPaint, durationText,
                (viewWidth - 2F * radius) * 0.5F, viewHeight * 0.5F);
    }

    private boolean isPointInRightArc(float x, float y) {
        // This is a rectangle test on the circle's bounding square, so its corners count as
        // inside. Before the first draw the rectangle is empty and the test returns false.
        return rightArcRect.contains(x, y);
    }

    /**
     * You should call this method before calling invalidate().
     */
    public void setDurationText(String t) {
        // durationText is read only in onDraw, so new text appears only after the view redraws.
        this.durationText = t;
    }

}

/*
 * Draws a horizontal track of evenly spaced dots joined by a line, labels the highlighted ones,
 * and shows a round cursor that a tap or drag snaps onto the nearest dot. setSliderDatas must run
 * before measuring, since onMeasure derives the dot spacing and the preset cursor from the stored
 * lists. Every onDraw refills dotPositions, which the touch handling reads, so lifting a finger
 * before the first data frame is drawn does nothing. The chosen index and item go out only through
 * OnCursorChangeListener: once for the preset value on the first frame, then after each tap or
 * drag.
 */
package com.lanvonia.appclient.ui.sprovider.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonia.appclient.util.CanvasTextUtils;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SliderView extends View {

    private Context context;

    /**
     * cursorX follows the finger, while snappedCursorX is the last dot-aligned position and is
     * what hit tests and index lookups read.
     */
    private float cursorX; // 当前的滑块X
    private float snappedCursorX; // 对齐后的滑块X
    private float sidePadding; // 数据点左右的留白
    private float stepWidth; // 数据点间的宽度
    private List<String> datas; // 所有的数据点
    private List<String> highlightDatas; // 页面上高亮显示的数据点
    private String selectedData; // 选中的数据点
    private int viewWidth; // View宽度
    private int viewHeight; // View高度
    private float touchDownX; // 点击处X
    private float touchDownY; // 点击处Y
    private float lastTouchX; // 最近一次触点的X
    private float dotRadius, selectedDotRadius;
    private float cursorRadius; // 滑动块的半径

    private Paint dotPaint, textPaint, linePaint, cursorPaint;

    private List<Float> dotPositions;
    private OnCursorChangeListener cursorListener;

    private boolean firstDraw = true; // 是否绘制了第一帧

    public SliderView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        if (android.os.Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17)
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        dotPositions = new ArrayList<Float>();

        sidePadding = DensityUtils.dpToPx(context, 15);
        dotRadius = DensityUtils.dpToPx(context, 2);
        selectedDotRadius = DensityUtils.dpToPx(context, 4);
        cursorRadius = DensityUtils.dpToPx(context, 10);

        // 数据点画笔
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#dddddd"));
        dotPaint.setAntiAlias(true);

        // 文字画笔
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.spTopx(context, 12));
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setAntiAlias(true);

        // 连线画笔
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 0.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setAntiAlias(true);

        // 滑块画笔
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.parseColor("#f44336"));
        cursorPaint.setAntiAlias(true);
    }

    /**
     * Only stores the references; it neither invalidates nor requests layout, so spacing and
     * cursor change at the next measure. highlightDatas must be non-null whenever datas has items,
     * since drawDots calls indexOf on it.
     */
    public void setSliderDatas(List<String> datas, List<String> highlightDatas, String selectedData) {
        this.datas = datas;
        this.highlightDatas = highlightDatas;
        this.selectedData = selectedData;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        // 如果未设置控件高度，则使用默认高度，否则使用设置的高度
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            viewHeight = (int) DensityUtils.dpToPx(context, 60);
        else
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a width of 330 px, a sidePadding of 15 px and five items give (330 - 30) / 4 =
        // 75, placing dots at 15, 90, 165, 240 and 315. A single item gives a step of 0.
        if (!CollectionUtils.isEmpty(datas)) {
            // 计算数据点的跨度
            int size = datas.size() - 1;
            stepWidth = size > 0 ? (viewWidth - 2 * sidePadding) / size : 0;
        }

        // 处理默认选中数据点
        if (datas != null) {
            // If selectedData is absent from the list, the cursor stays where it was. On first
            // layout that is 0, and drawCursor then draws nothing.
            int index = datas.indexOf(selectedData);
            if (index != -1) {
                cursorX = getPositionX(index);
                snappedCursorX = cursorX;
            }
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                lastTouchX = touchDownX;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only a gesture that began inside the cursor's hit box drags it. cursorX moves by
                // each finger delta and is neither clamped nor snapped until the finger lifts.
                if (isTouchOnCursor(touchDownX, touchDownY)) {

                    // 禁止父控件拦截触摸事件
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    cursorX += (event.getX() - lastTouchX);
                    lastTouchX = event.getX();
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dotPositions.isEmpty())
                    break;
                float up_x = event.getX();
                float up_y = event.getY();

                // 点击移动距离小于2像素，则看做是点击事件
                if (Math.abs(touchDownX - up_x) < 2 && Math.abs(touchDownY - up_y) < 2) {
                    // A tap anywhere snaps the cursor to the dot nearest the tap, not only taps on
                    // the cursor.
                    moveCursor(up_x);
                    // 移动完成后，通知外部对象事件变更
                    if (cursorListener != null) {
                        // With one item stepWidth is 0, so getIndexAt computes 0 / 0, which is
                        // NaN. Math.round returns 0, giving index 0.
                        int index = getIndexAt(snappedCursorX);
                        cursorListener.onCursorChange(index, datas.get(index));
                    }
                }

                // 拖动结束后
                else if (isTouchOnCursor(touchDownX, touchDownY)) {
                    // Snaps using the finger's lift X rather than cursorX, so a drag that began
                    // off-centre on the cursor still lands on the dot under the finger.
                    moveCursor(up_x);
                    // 移动完成后，通知外部对象事件变更
                    if (cursorListener != null) {
                        int index = getIndexAt(snappedCursorX);
                        cursorListener.onCursorChange(index, datas.get(index));
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (CollectionUtils.isEmpty(datas))
            return;

        drawDots(canvas);
        drawCursor(canvas);

        // 如果是第一次绘制，则触发一次onCursorChange
        if (firstDraw) {
            // A listener registered after the first frame never gets this preset call; later
            // notifications come only from touches.
            int index = datas.indexOf(selectedData);
            if (index != -1 && cursorListener != null)
                cursorListener.onCursorChange(index, selectedData);
            firstDraw = false;
        }
    }

    /**
     * 绘制数据点
     */
    private void drawDots(Canvas canvas) {
        float positionX, positionY;
        Path path = new Path();
        // Cleared first so positions never pile up across frames; moveCursor reads the first and
        // last entries as the ends of the track.
        dotPositions.clear();
        for (int i = 0; i < datas.size(); i++) {

            String data = datas.get(i);
            positionX = getPositionX(i);
            positionY = (float) (viewHeight * 0.5);

            // 存储每一个数据点的位置
            dotPositions.add(positionX);

            // 如果该数据点需要高亮显示
            if (-1 != highlightDatas.indexOf(data)) {

                canvas.drawCircle(positionX, positionY, selectedDotRadius, dotPaint);

                CanvasTextUtils.drawTextByCenterX(canvas, textPaint, data, positionX,
                        (positionY + cursorRadius + sidePadding));

            } else {
                canvas.drawCircle(positionX, positionY, dotRadius, dotPaint);
            }

            // 绘制连线
            if (i == 0) {
                path.moveTo(positionX, positionY);
            } else {
                path.lineTo(positionX, positionY);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * 绘制选中的点
     */
    private void drawCursor(Canvas canvas) {
        float positionY = (float) (viewHeight * 0.5);
        float positionX;
        // An X of 0 means no cursor. Snapped positions are never below sidePadding, so a set
        // selection is always drawn.
        if (cursorX != 0) {
            positionX = cursorX;
            canvas.drawCircle(positionX, positionY, cursorRadius, cursorPaint);
        }
    }

    /**
     * 移动滑块
     */
    private void moveCursor(float x) {
        float leftX = dotPositions.get(0);
        float rightX = dotPositions.get(dotPositions.size() - 1);

        if (x <= leftX) {
            cursorX = leftX;
        }

        else if (x >= rightX) {
            cursorX = rightX;
        }

        else {
            float preX = 0, nextX = 0;

            // 寻找点击点X左右两边的数据点
            for (int i = 0; i < dotPositions.size(); i++) {
                nextX = dotPositions.get(i);
                if (nextX < x)
                    preX = nextX;

                else
                    break;
            }
            cursorX = (x < (preX + nextX) * 0.5) ? preX : nextX;
        }
        // Hit tests and getIndexAt read this aligned copy, so the reported index always refers to
        // a dot, not to the raw finger position.
        snappedCursorX = cursorX;

        invalidate();
    }

    /**
     * 获取某一元素的坐标
     */
    protected float getPositionX(int index) {
        return sidePadding + index * stepWidth;
    }

    /**
     * 根据某一横坐标的位置获取当前数据点。
     */
    protected int getIndexAt(float positionX) {
        // Rounds to the nearest index: with a sidePadding of 15 and a step of 75, x = 130 gives
        // 115 / 75 = 1.53, so index 2.
        return Math.round((positionX - sidePadding) / stepWidth);
    }

    /**
     * 判断某一触点是否在滑动块上
     */
    private boolean isTouchOnCursor(float x, float y) {

        // The box spans cursorRadius plus 5 px on each side of the snapped cursor, and twice
        // sidePadding above and below the centre line. With a radius of 10 px and the cursor at
        // 90, it covers x from 75 to 105.
        RectF rectF = new RectF();
        rectF.left = (float) (snappedCursorX - cursorRadius - 5);
        rectF.top = (float) ((viewHeight * 0.5) - (2 * sidePadding));
        rectF.right = (float) (snappedCursorX + cursorRadius + 5);
        rectF.bottom = (float) (viewHeight * 0.5 + (2 * sidePadding));
        return rectF.contains(x, y);
    }

    /**
     * 设置当前选中数据点变更监听器
     */
    public void setOnCursorChangeListener(OnCursorChangeListener cursorListener) {
        this.cursorListener = cursorListener;
    }

    public interface OnCursorChangeListener {
        public void onCursorChange(int index, String data);
    }

}

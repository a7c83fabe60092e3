/*
 * Draws a seven-sided radar chart: concentric grid rings, spokes, a label and value at each
 * vertex, a filled polygon of the current values and a 0 to 100 scale above the center. In the
 * middle it shows either a loading text or a score with its unit and a summary line. onSizeChanged
 * computes the center, radius and vertex positions once the size is known, and onDraw derives
 * everything else from them on each frame. setValues, setScore and clearAllDatas change the shown
 * data and request a redraw. The view stays in its loading state until setValues receives a
 * non-empty array.
 */
package com.lanvonia.appclient.ui.tool.examination.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.lanvonia.appclient.util.ArcCalculator;

/**
 * 类描述：诊断分析
 */
public class RadarView extends View {
    /* if is Loading */
    private boolean loading = true;
    //the score text
    private String scoreText = String.valueOf(0);
    //the summay text
    private String summaryText = "打败了0%同行";
    private int sides = 7;// 几边形
    /**
     * Integer division: 360 / 7 is 51, so this holds 51.0 rather than 51.43. onDraw's alignment
     * tests use it, while vertex positions use the exact step computed in onSizeChanged.
     */
    private float angleStep = 360 / sides;// 360/边数
    /**
     * Set in onSizeChanged. The rings, spokes, center disc and scale labels are all sized in
     * integer eighths of it.
     */
    private int radius = 0;// 半径
    //the x value of circle radius center
    private int centerX;
    //the y value of circle radius center
    private int centerY;
    private int pointRadius = 4;// 顶点的圆点半径
    /**
     * Also reused as the vertical gap below center for the score, and doubled for the summary
     * line.
     */
    private int labelOffset = 10; // offset of grid number label from the center dot

    //the circle count
    private int ringCount = 5;
    /**
     * Vertex pixel positions, filled in onSizeChanged. Labels, spokes and data points all anchor
     * here.
     */
    private Point[] outerPoints;
    /**
     * Point objects are created once in initPaints and overwritten in place on every draw from
     * outerPoints and values.
     */
    private Point[] dataPoints;
    //the step for the ring
    private float[] ringSteps;
    //the labels of the leida
    private String[] labels = new String[]{"账户结构", "关键词质量度", "消费策略",
            "投放评估", "关键词策略", "创意策略", "资金虚耗"};
    //the value of the dot
    private double[] values = new double[]{60, 60, 60, 60, 60, 60, 60};

    //the max value of the leida view
    private int maxValue = 100;
    //the stroke color
    private Paint strokePaint;
    //the fill color
    private Paint fillPaint;
    //the text color
    private Paint labelPaint;
    // text paint for axis value

    private Paint valuePaint;
    //alba axis text paint

    private Paint scalePaint;
    //the dot
    private Paint pointPaint;
    //the auxiliary line paint
    private Paint gridPaint;
    /* the center paint */
    private Paint centerPaint;
    /* socre paint */
    private Paint scorePaint;
    /* unit paint */
    private Paint unitPaint;
    /* summary text paint */
    private Paint summaryPaint;
    /* the loading state paint */
    private Paint loadingPaint;

    /**
     * Each constructor only sets up paints and point arrays; geometry waits for onSizeChanged.
     */
    public RadarView(Context context) {
        super(context);
        initPaints();
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RadarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Text sizes go through spToPx, so they follow the device's scaled density.
     */
    private void initPaints() {
        // init the grid paint
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.parseColor("#e4e6e8"));
        gridPaint.setStrokeWidth(3);
        gridPaint.setStyle(Paint.Style.STROKE);

        // init the center paint
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //init the label paint
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#747e88"));
        labelPaint.setTextSize(spToPx(8));

        //init the value paint
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.rgb(234, 83, 71));
        valuePaint.setTextSize(spToPx(8));

        //init the albha axis paint
        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(Color.parseColor("#747e88"));
        scalePaint.setTextSize(spToPx(8));
        scalePaint.setTextAlign(Paint.Align.RIGHT);

        // init the point point
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.rgb(234, 83, 71));

        // init the stroke paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.rgb(234, 83, 71));
        strokePaint.setStyle(Paint.Style.STROKE);

        // init the fill paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#f76822"));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Alpha 64 applies to the first draw only, because onDraw raises it to 100 afterwards.
        fillPaint.setAlpha(64);

        // init the score paint
        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setColor(Color.parseColor("#ea650c"));
        scorePaint.setTextSize(spToPx(25));
        scorePaint.setTextAlign(Paint.Align.RIGHT);

        // init unit paint
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(Color.parseColor("#ee8c5d"));
        unitPaint.setTextSize(spToPx(15));
        unitPaint.setTextAlign(Paint.Align.RIGHT);

        // init summary paint
        summaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        summaryPaint.setColor(Color.parseColor("#ee8c5d"));
        summaryPaint.setTextSize(spToPx(8));
        summaryPaint.setTextAlign(Paint.Align.RIGHT);

        // init loading paint
        loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        loadingPaint.setColor(Color.parseColor("#ea650c"));
        loadingPaint.setTextSize(spToPx(15));
        loadingPaint.setTextAlign(Paint.Align.CENTER);

        // Both arrays are sized by sides, which the loops in onSizeChanged and onDraw rely on.
        outerPoints = new Point[sides];
        dataPoints = new Point[sides];
        for (int i = 0; i < sides; i++) {
            outerPoints[i] = new Point();
            dataPoints[i] = new Point();
        }

        // Ten slots per side (ringCount * 2), which is 70 floats for seven sides. onSizeChanged
        // fills them.
        ringSteps = new float[sides * ringCount * 2];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Leaves 70 px of margin for the vertex labels. For example, w = 600 and h = 800 give
        // radius 230 and center (300, 400). Views smaller than 140 px make the radius negative.
        radius = Math.min(h, w) / 2 - 70;
        centerX = w / 2;
        centerY = h / 2;

        // The calculator's float step is 360 / 7 ≈ 51.43 degrees per vertex.
        float angle_step = ArcCalculator.getInstance().div(360f, (float) sides);
        float angle_start = ArcCalculator.getInstance().sub(270f, angle_step);
        //calculate the x-y for the vertext of leiDa view
        for (int i = 0; i < sides; i++) {
            // start + step * i + step reduces to 270 + step * i, so vertex 0 sits at 270 degrees
            // in ArcCalculator's angle convention and each later vertex is one step further.
            float angle = ArcCalculator.getInstance().add(angle_start, angle_step * i);

            angle = ArcCalculator.getInstance().add(angle, angle_step);

            // The end point is read back through getPosX and getPosY right after the call, then
            // truncated to whole pixels.
            ArcCalculator.getInstance().calcArcEndPointXY(centerX, centerY,
                    radius, angle);
            outerPoints[i].x = (int) ArcCalculator.getInstance().getPosX();
            outerPoints[i].y = (int) ArcCalculator.getInstance().getPosY();


            for (int j = 1; j <= ringCount * 2; j++) {
                // Slot 10 * i + j - 1 receives j, so each side's block holds 1 through 10.
                ringSteps[ringCount * i * 2 + j - 1] = (float) j;
            }
        }
        // Queues a redraw with the new geometry; postInvalidate may be called from any thread.
        this.postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // draw the ring
        for (int i = 0; i < ringCount + 1; i++) {
            // Uses integer eighths: radius 230 gives a step of 28 and rings at 230, 202, 174, 146,
            // 118 and 90, so the innermost ring lies at about 3/8 of the radius.
            canvas.drawCircle(centerX, centerY, radius - radius / 8 * i,
                    gridPaint);
        }

        // draw the auxiliary line
        for (int i = 0; i < sides; i++) {
            // Each spoke starts 5/8 of the way in from the vertex, on the innermost ring, and runs
            // out to the vertex. Integer division truncates each offset.
            canvas.drawLine((float) (outerPoints[i].x - (outerPoints[i].x - centerX) / 8 * 5),
                    (float) (outerPoints[i].y - (outerPoints[i].y - centerY) / 8 * 5),
                    (float) outerPoints[i].x,
                    (float) outerPoints[i].y, gridPaint);
        }

        // Label font height, used only by the 270-degree branch below to push text down one line.
        float baseline = getFontHeight(labelPaint);

        // draw the text on the vertex
        for (int i = 0; i < sides; i++) {
            // With angleStep at 51, angleStep * (i - 2) takes the values -102, -51, 0, 51, 102,
            // 153 and 204. So vertices 0 to 3 align left, 4 to 6 align right, and neither equality
            // test is met. Alignment is set on the shared paints on every pass.
            if ((angleStep * (i - 2) == 90.0)
                    || (angleStep * (i - 2) == 270.0)) {
                labelPaint.setTextAlign(Paint.Align.CENTER);
                valuePaint.setTextAlign(Paint.Align.CENTER);
            } else if ((angleStep * (i - 2) < 90.0f)
                    || (angleStep * (i - 2) > 270.0f)) {
                labelPaint.setTextAlign(Paint.Align.LEFT);
                valuePaint.setTextAlign(Paint.Align.LEFT);
            } else if ((angleStep * (i - 2) > 90.0f)
                    && (angleStep * (i - 2) < 270.0f)) {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                valuePaint.setTextAlign(Paint.Align.RIGHT);
            }
            // The products 51 * i run from 0 to 306 and none equals 270. With seven sides every
            // vertex therefore takes the else branch, drawing the label at the vertex and the
            // value 12 sp lower.
            if (angleStep * i == 270.0) {
                canvas.drawText(labels[i], outerPoints[i].x, outerPoints[i].y
                        + baseline, labelPaint);
                // String concatenation prints the double with a decimal, e.g. 60.0.
                canvas.drawText("" + values[i], outerPoints[i].x, outerPoints[i].y
                        + baseline + spToPx(12), valuePaint);
            } else {
                canvas.drawText(labels[i], outerPoints[i].x, outerPoints[i].y,
                        labelPaint);
                canvas.drawText("" + values[i], outerPoints[i].x, outerPoints[i].y
                        + spToPx(12), valuePaint);
            }
        }

        //draw the data leida view
        for (int i = 0; i < sides; i++) {
            // Uses the same inner point as the spoke start, so value 0 sits on the innermost ring
            // and maxValue on the vertex. Example: outer x 530 and center 300 give inner x 390,
            // and a value of 60 gives data x 390 + 140 * 0.6 = 474.
            float innerX = (float) (outerPoints[i].x - (outerPoints[i].x - centerX) / 8 * 5);
            float innerY = (float) (outerPoints[i].y - (outerPoints[i].y - centerY) / 8 * 5);
            dataPoints[i].x = (int) (innerX + (outerPoints[i].x - innerX)
                    * values[i] / maxValue);
            dataPoints[i].y = (int) (innerY + (outerPoints[i].y - innerY)
                    * values[i] / maxValue);
        }

        // A new path is built each frame. The first point starts it, each later point extends it,
        // and a dot is drawn at every point.
        Path path = new Path();
        for (int i = 0; i < outerPoints.length; i++) {
            if (i == 0) {
                path.moveTo(dataPoints[i].x, dataPoints[i].y);
            } else {
                path.lineTo(dataPoints[i].x, dataPoints[i].y);
            }
            canvas.drawCircle(dataPoints[i].x, dataPoints[i].y, pointRadius,
                    pointPaint);
        }

        // Filling treats the open path as closed. Closing it afterwards makes the outline stroke
        // also run back to vertex 0.
        canvas.drawPath(path, fillPaint);
        path.close();
        canvas.drawPath(path, strokePaint);
        // Changes the shared fill paint, so every later frame fills at alpha 100 instead of 64.
        fillPaint.setAlpha(100);

        //draw the center paint
        canvas.drawCircle(centerX, centerY, radius / 8 * 3 + 5, centerPaint);

        // draw the alpha axis text & value
        for (int i = 0; i < ringCount + 1; i++) {
            // Scale labels run from 0 to 100 in steps of 20. Label i sits radius / 8 * (i + 3)
            // above center, so 0 marks the innermost ring and 100 the outer ring, matching the
            // data mapping. Right alignment ends the text labelOffset px left of center, and
            // labelBaseline / 3 nudges it down.
            String value = "" + i * 20;
            float labelBaseline = getFontHeight(scalePaint);

            canvas.drawText(value, centerX - labelOffset, (int) (centerY
                    - (radius / 8 * (i + 3)) + labelBaseline / 3), scalePaint);
        }

        /* if is Loading */
        if(loading) {
            // ascent is negative, so subtracting half of descent + ascent centers the text
            // vertically on centerY.
            int loadingYPos = (int) ((centerY) - ((loadingPaint.descent() + loadingPaint.ascent()) / 2)) ;
            canvas.drawText("加载中...", centerX, loadingYPos, loadingPaint);
        }else {
            //draw the score text
            // X = x + fontWidth(text)/3, Y = y
            float scoreTextWidth = scorePaint.measureText(scoreText);
            // Right-aligned at centerX + width / 3, so the score spans from two thirds of its
            // width left of center to one third right of it.
            canvas.drawText(scoreText, centerX + scoreTextWidth / 3, centerY + labelOffset,
                    scorePaint);

            //draw the unit text
            // X = x + fontWidth(string)/3 + unitwidth, Y = y;
            float fontWidth = unitPaint.measureText("分");
            // Right-aligned one unit width past the score's end, which places 分 directly after the
            // number.
            canvas.drawText("分", scoreTextWidth / 3 + centerX + fontWidth, centerY + labelOffset,
                    unitPaint);

            //draw the summary text
            //X = x+fontWidth(text)/2 , Y = y+ fontHeight + labelOffset * 2;
            float fontHeight = getFontHeight(summaryPaint);
            float summaryTextWidth = summaryPaint.measureText(summaryText);
            // Right-aligned at half its width past center, which centers it horizontally. It sits
            // one line height plus 2 * labelOffset below center.
            canvas.drawText(summaryText, centerX + summaryTextWidth / 2, centerY + fontHeight
                    + labelOffset * 2, summaryPaint);
        }
    }

    //set the view value
    public void setValues(double[] values) {
        // A null or empty array puts the view back into the loading state and keeps the old
        // values.
        if(values == null || values.length == 0) {
            loading = true;
        }else {
            // Copies at most seven entries: extra entries are ignored, and a shorter array leaves
            // the remaining old values in place. Any non-empty array ends loading.
            for (int i = 0; i < values.length; i++) {
                if (i < this.values.length) {
                    this.values[i] = values[i];
                    loading = false;
                }

            }
        }
        // Unlike postInvalidate, invalidate must be called on the UI thread.
        this.invalidate();
    }

    private int spToPx(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round: 25 sp at scaledDensity 2.625 gives 66.125, so the
        // result is 66.
        return (int) (sp * scale + 0.5f);
    }

    public float dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Returns the unrounded float, unlike spToPx.
        return dpValue * scale;
    }

    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height, rounded up.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    public void clearAllDatas() {
        // Zeroing the values puts every data point on the innermost ring. Loading state and score
        // text are left unchanged.
        for (int i = 0; i < values.length; i++) {
            values[i] = 0;
        }
        invalidate();
    }

    public void setScore(double score, String resultPercent) {
        // String.valueOf on a double prints a decimal, e.g. 85.0. resultPercent replaces the
        // summary text as given, and loading is not changed.
        this.scoreText = String.valueOf(score);
        this.summaryText = resultPercent;
        invalidate();
    }
}

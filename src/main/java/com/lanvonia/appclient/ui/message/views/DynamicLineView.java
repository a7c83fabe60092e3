/*
 * Draws a score trend as a line chart in a custom View. setExaminationScoreHistory turns a list of
 * CtScore into one LineSeries plus day labels. setXAxisLabels then installs the labels,
 * calculateScale derives the vertical range and step, and invalidate leads to onDraw. onDraw
 * rebuilds chartRect from the current size and margins and draws the Y axis, the X axis, then the
 * lines; drawXAxis must run before drawLines because it sets xStep, which drawLines reads. Values
 * equal to -1 are left out of lines, value labels and point markers.
 */
package com.lanvonia.appclient.ui.message.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.ui.message.model.CtScore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DynamicLineView extends View {
  Context context;
  private Paint primaryLinePaint;
  private Paint accentLinePaint;
  private Paint pointBorderPaint;
  private Paint whitePaint;
  private Paint gridPaint;
  private Paint axisPaint;
  private Paint valuePaint;
  private Paint xLabelPaint;
  private Paint yLabelPaint;
  private Paint accentPaint;
  private Paint highlightPaint;

  private Paint borderPaint; // 弹窗外框画笔
  private Paint fillPaint; // 弹窗填充画笔
  /**
   * Horizontal distance between neighbouring points and labels; written by drawXAxis and read by
   * drawLines in the same onDraw pass.
   */
  private float xStep;
  /**
   * Plot area, rebuilt on every onDraw; it is null until the first draw, so the drawing helpers
   * rely on onDraw having set it.
   */
  private RectF chartRect;
  /**
   * Value at the plot bottom; with yStepValue, the value per grid interval, it maps data values to
   * pixels, and both are set by calculateScale.
   */
  private double minValue;
  private double maxValue;
  private double yStepValue = 1.0;
  boolean animating = false;
  private int currentIndex = 0;
  private int leftMargin; // 左边距
  private int rightMargin = 25; // 右边距
  private int topMargin = 25; // 上边距
  private int bottomMargin = 60; // 底边距
  /**
   * Number of intervals the plot height is split into; the Y labels and the value-to-pixel mapping
   * both divide by it.
   */
  private int gridCount = 5;
  private float labelSpacing = 30;
  private float legendSpacing = 50;
  private float titleSpacing = 20;

  private List<String> xLabels = new ArrayList<>();

  private List<LineSeries> lineSeriesList = new ArrayList<>();


  /**
   * When true, Y labels are whole numbers and horizontal grid lines are drawn at half-interval
   * spacing.
   */
  private boolean useIntegerLabels = false;

  // 提示框绘图参数设置

  private float popupMargin = 15;
  private float popupWidth = 150;
  private float popupHeight = 65;

  /**
   * Gates only the circle markers in drawLines; value labels are drawn regardless.
   */
  private boolean showPoints = true;

  public interface ClickListener {
    public void onClick();
  }

  // 提示框对象左右位置枚举类
  enum PopupSide {
    LEFT, RIGHT
  }

  public DynamicLineView(Context context) {
    super(context);
    initPaints();
  }

  public DynamicLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public DynamicLineView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
    this.context = context;
  }

  /**
   * Every constructor calls this, so all paints exist before any data arrives; it ends with
   * initDefaultLabels, which also sets leftMargin and the popup size from dp.
   */
  void initPaints() {
    // Forces software rendering only on API levels 11 through 16; other versions keep the default
    // layer type.
    if (Build.VERSION.SDK_INT >= 11) {
      if (Build.VERSION.SDK_INT < 17) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
      }
    }
    // 坐标轴画笔
    axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    axisPaint.setColor(Color.parseColor("#DDDDDD"));
    axisPaint.setStrokeWidth(1);
    axisPaint.setAlpha(80);

    xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    xLabelPaint.setColor(Color.parseColor("#4f5966"));
    xLabelPaint.setStrokeWidth(1);
    xLabelPaint.setTextSize(dpToPx(8));

    yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    yLabelPaint.setColor(Color.parseColor("#00ff0000"));
    yLabelPaint.setStrokeWidth(1);
    yLabelPaint.setTextSize(dpToPx(10));

    // 主线条画笔
    primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    primaryLinePaint.setColor(Color.parseColor("#DDDDDD"));
    primaryLinePaint.setStyle(Style.STROKE);
    primaryLinePaint.setStrokeWidth(2);
    // 强调线条画笔
    accentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    accentLinePaint.setColor(Color.parseColor("#27B5F0"));
    accentLinePaint.setStyle(Style.STROKE);
    accentLinePaint.setStrokeWidth(2);
    // 点边框画笔
    pointBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    pointBorderPaint.setColor(Color.parseColor("#757474"));
    pointBorderPaint.setStyle(Style.STROKE);

    highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    highlightPaint.setColor(Color.parseColor("#f44336"));
    highlightPaint.setStyle(Style.STROKE);
    highlightPaint.setStrokeWidth(1);

    // 数据画笔
    valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    valuePaint.setColor(Color.parseColor("#333944"));
    valuePaint.setTextSize(dpToPx(10));
    // 强调
    accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    accentPaint.setColor(Color.parseColor("#27B5F0"));
    // 空
    whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    whitePaint.setColor(Color.WHITE);

    // 边框画笔-提示框
    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setColor(Color.GRAY);
    borderPaint.setStyle(Style.STROKE);
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setColor(Color.WHITE);
    fillPaint.setStyle(Style.FILL);
    fillPaint.setStrokeWidth(2);
    // 网格线画笔
    gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    gridPaint.setStyle(Style.STROKE);
    gridPaint.setColor(Color.parseColor("#F2F2F2"));
    gridPaint.setStrokeWidth(0.5F);
    // Dashes of 5 px alternate with 5 px gaps, starting 1 px into the pattern.
    PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
    gridPaint.setPathEffect(effects);

    // 初始化默认配置
    initDefaultLabels();
  }

  /**
   * Resets the X labels to eight fixed labels and converts popup size and left margin from dp to
   * pixels; setXAxisLabels uses this as its fallback when given no labels.
   */
  private void initDefaultLabels() {
    xLabels.clear();
    xLabels.add("周一");
    xLabels.add("二");
    xLabels.add("三");
    xLabels.add("四");
    xLabels.add("五");
    xLabels.add("六");
    xLabels.add("日");
    xLabels.add("今");

    popupWidth = DisplayUtil.dpToPx(getResources(), 70);
    popupHeight = DisplayUtil.dpToPx(getResources(), 34);
    leftMargin = DisplayUtil.dpToPx(getResources(), 15);
  }

  /**
   * Replaces all series with one built from scores, in list order, so point j sits at label j.
   * Each day string must split on '-' into at least three parts, or ctDay[2] throws; the third
   * part becomes the label. The line is drawn with primaryLinePaint.
   */
  public void setExaminationScoreHistory(List<CtScore> scores){
    List<Double> points = new ArrayList<>();
    List<String> days = new ArrayList<>();
    for (int i = 0; i < scores.size(); i++){
      CtScore ctScore = scores.get(i);
      // The score is truncated to int, formatted, then parsed back; Double.valueOf throws
      // NumberFormatException if the formatted string is not a plain number.
      points.add(Double.valueOf(NumberFormatter.formatWholeNumber(((int)ctScore.getScore()))));
      String[] ctDay = ctScore.getCtDay().split("-");
      days.add(ctDay[2]);
    }
    LineSeries line = new LineSeries("得分趋势", points, primaryLinePaint, pointBorderPaint);
    lineSeriesList.clear();
    lineSeriesList.add(line);
    useIntegerLabels = true;
    topMargin = 30;
    setXAxisLabels(days);
    invalidate();
  }

  /**
   * Finds the smallest and largest value over all series, pads each side by 10, clamps the bottom
   * at 0, then picks a step so gridCount intervals cover the range. Example: values 62 and 85 give
   * min 52 and max 95; the range 43 is at least 5, so yStepValue is ceil(8.6) = 9 and labels run
   * 52, 61, ..., 97. With no series the previous range is kept.
   */
  private void calculateScale() {
    // These starting bounds keep the lower bound at most 100 and the upper at least 0 even when
    // every value lies outside that span.
    double minValue = 100;
    double maxValue = 0;
    for (LineSeries series : lineSeriesList) {
      for (double dataPoint : series.getmLinePoint()) {
        if (minValue > dataPoint)
          minValue = dataPoint;
        if (maxValue < dataPoint)
          maxValue = dataPoint;
      }
      // Assigned inside the series loop, but from running local bounds, so after the last series
      // they cover all series.
      this.maxValue = Math.ceil(maxValue) + 10;
      this.minValue = Math.floor(minValue) - 10;
      if (this.minValue < 0.0){
        this.minValue = 0;
      }
    }
    if ((this.maxValue - this.minValue) >= gridCount) {
      this.minValue = Math.floor(this.minValue);
      this.yStepValue = Math.ceil((this.maxValue - this.minValue) / gridCount);
    } else if (this.maxValue > this.minValue) {
      this.yStepValue = ((this.maxValue - this.minValue) / gridCount);
    }
  }

  /**
   * Resets to the defaults first, so a null or empty list leaves the eight default labels.
   * calculateScale runs here, so the series must already be in place when this is called.
   */
  private void setXAxisLabels(List<String> labels) {
    xLabels.clear();
    initDefaultLabels();
    if (labels != null && labels.size() > 0) {
      xLabels.clear();
      xLabels.addAll(labels);
    }
    calculateScale();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    chartRect =
        new RectF(leftMargin, topMargin, getWidth() - rightMargin, getHeight() - bottomMargin);
    // The bottom axis line runs from the plot's left edge to the full view width, past
    // rightMargin.
    canvas.drawLine(chartRect.left, chartRect.bottom, getWidth(), chartRect.bottom, axisPaint);

    drawYAxis(canvas);
    drawXAxis(canvas);
    // 画线
    drawLines(canvas);
  }

  /**
   * Draws in two passes, first all paths and then value labels and markers, so markers sit on top
   * of every line. A value v maps to bottom - (v - minValue) / yStepValue * (plot height /
   * gridCount); e.g. v = 70, minValue 52 and step 9 give 2 intervals, which at a plot height of
   * 500 is 200 px above the bottom.
   */
  private void drawLines(Canvas canvas) {
    float xPos = chartRect.left;
    for (int i = 0; i < lineSeriesList.size(); i++) {
      LineSeries series = lineSeriesList.get(i);
      Path path = new Path();
      boolean isPath = false;
      for (int j = 0; j < series.getmLinePoint().size(); j++) {
        // 获取x
        float xPoint = chartRect.left + j * xStep;
        double point = series.getmLinePoint().get(j);
        float yPoint =
            chartRect.bottom - (float) ((point - minValue) / yStepValue)
                * ((chartRect.bottom - chartRect.top) / gridCount);
        // The first value other than -1 starts the path. A later -1 is skipped, and the next valid
        // point joins the previous one with a straight segment, so gaps are bridged.
        if (!isPath && point != -1) {
          path.moveTo(xPoint, yPoint);
          isPath = true;
        }
        if (isPath && point != -1){
          path.lineTo(xPoint, yPoint);
        }
      }
      canvas.drawPath(path, series.getmLinePaint());

    }
    for (int i = 0; i < lineSeriesList.size(); i++) {
      LineSeries series = lineSeriesList.get(i);
      for (int pointIndex = 0; pointIndex < series.getmLinePoint().size(); pointIndex++) {
        float xPoint = chartRect.left + pointIndex * xStep;
        // Truncated to int, so labels show whole numbers and a stored -1.0 still matches -1.
        int point = series.getmLinePoint().get(pointIndex).intValue();
        float yPoint =
            chartRect.bottom - (float) ((point - minValue) / yStepValue)
                * ((chartRect.bottom - chartRect.top) / gridCount);
        if (point != -1) {
          // Values of 50 or less get their label 10 dp above the point, higher values 15 dp below;
          // both are shifted 8 dp left.
          if (point <= 50) {
            canvas.drawText(String.valueOf(point), xPoint - DisplayUtil.dpToPx(getResources(),8), yPoint
                - DisplayUtil.dpToPx(getResources(),10), valuePaint);
          } else {
            canvas.drawText(String.valueOf(point), xPoint - DisplayUtil.dpToPx(getResources(), 8), yPoint + DisplayUtil.dpToPx(getResources(), 15),
                valuePaint);
          }
        }
        // Markers appear only on even-indexed series. The last point gets a larger white dot
        // ringed with highlightPaint, the others a smaller dot ringed with pointBorderPaint.
        if (point != -1 && i % 2 == 0 && showPoints) {
          if(pointIndex == series.getmLinePoint().size() - 1){
            canvas.drawCircle(xPoint, yPoint, 6, whitePaint);
            canvas.drawCircle(xPoint, yPoint, 8, highlightPaint);
          } else {
            canvas.drawCircle(xPoint, yPoint, 4, whitePaint);
            canvas.drawCircle(xPoint, yPoint, 5, pointBorderPaint);
          }
        }
      }

    }
  }

  public float getFontHeight(Paint paint) {
    FontMetrics fm = paint.getFontMetrics();
    // Ascent is negative, so descent minus ascent is the full line height, rounded up to whole
    // pixels.
    return (float) Math.ceil(fm.descent - fm.ascent);
  }

  // 绘制X轴

  private void drawXAxis(Canvas canvas) {
    // Point j is placed at label j, so spacing follows the label count; a single label sits at the
    // left edge.
    xStep = (chartRect.right - chartRect.left) / Math.max(1, xLabels.size() - 1);
    // Each label is centred on its point's x, with its baseline one font height plus 10 px below
    // the plot bottom.
    for (int i = 0; i < xLabels.size(); i++) {
      float xPos = chartRect.left + i * xStep;
      String xLabel = xLabels.get(i);
      float labelWidth = xLabelPaint.measureText(xLabel);
      float labelHeight = getFontHeight(xLabelPaint);
      // With more than 7 labels a vertical grid line goes at every fifth label (indices 4, 9,
      // ...); otherwise it goes at every label except the first, which lies on the left edge.
      if(xLabels.size() > 7) {
        if((i + 1) % 5 == 0){
          Path gridPath = new Path();
          gridPath.moveTo(xPos, chartRect.bottom);
          gridPath.lineTo(xPos, chartRect.top);
          canvas.drawPath(gridPath, gridPaint);
        }
      }else {
        if(i != 0){
          Path gridPath = new Path();
          gridPath.moveTo(xPos, chartRect.bottom);
          gridPath.lineTo(xPos, chartRect.top);
          canvas.drawPath(gridPath, gridPaint);
        }
      }
      canvas.drawText(xLabel, xPos - labelWidth / 2, chartRect.bottom + labelHeight + 10,
          xLabelPaint);
    }
  }

  /**
   * Writes gridCount + 1 labels from minValue upward in steps of yStepValue. Each is right-aligned
   * 20 px left of the plot and lowered by a third of the font height so it sits near its level.
   */
  private void drawYAxis(Canvas canvas) {
    float step = (chartRect.bottom - chartRect.top) / gridCount;
    DecimalFormat df = new DecimalFormat("#0.0");
    DecimalFormat df1 = new DecimalFormat("#0");
    for (int i = 0; i <= gridCount; i++) {
      float yPos = chartRect.bottom - i * step;
      String yLabel;
      if (useIntegerLabels) {
        yLabel = df1.format(minValue + yStepValue * i);
      } else {
        yLabel = df.format(minValue + yStepValue * i);
      }
      float textWidth = yLabelPaint.measureText(yLabel);
      float labelHeight = getFontHeight(yLabelPaint);
      canvas
          .drawText(yLabel, chartRect.left - textWidth - 20, yPos + labelHeight / 3, yLabelPaint);
    }

    // 绘制GridLine
    if (useIntegerLabels) {
      // Half-interval spacing gives 2 * gridCount lines; index 0 is skipped because the bottom
      // axis line already covers it.
      for (int i = 0; i <= gridCount * 2; i++) {
        float yPos = chartRect.bottom - ((step / 2) * i);
        if(i != 0){
          Path gridPath = new Path();
          gridPath.moveTo(chartRect.left, yPos);
          gridPath.lineTo(chartRect.right, yPos);
          canvas.drawPath(gridPath, gridPaint);
        }
      }
    } else {
      for (int i = 0; i <= gridCount; i++) {
        float yPos = chartRect.bottom - (step * i);
        if(i != 0){
          Path gridPath = new Path();
          gridPath.moveTo(chartRect.left, yPos);
          gridPath.lineTo(chartRect.right, yPos);
          canvas.drawPath(gridPath, gridPaint);
        }
      }
    }
  }

  private void drawPopup(Canvas canvas, PopupSide side, float x, float period) {
    if (period <= 0)
      return;
    float yStart = chartRect.top + 10;
    float yEnd = yStart + period;
    switch (side) {
      case LEFT:
        RectF popupRectLeft =
            new RectF(x - popupWidth - popupMargin, yStart, x - popupMargin, yEnd);
        canvas.drawRoundRect(popupRectLeft, 3.0f, 3.0f, fillPaint);
        canvas.drawRoundRect(popupRectLeft, 3.0f, 3.0f, borderPaint);
        Path trianglePathLeft = new Path();
        trianglePathLeft.moveTo(x - popupMargin, yStart + period * 0.5f - 5);
        trianglePathLeft.lineTo(x - popupMargin + 10, yStart + period * 0.5f);
        trianglePathLeft.lineTo(x - popupMargin, yStart + period * 0.5f + 5);
        canvas.drawPath(trianglePathLeft, borderPaint);
        canvas.drawLine(x - popupMargin, yStart + period * 0.5f - 4, x - popupMargin, yStart
            + period * 0.5f + 4, fillPaint);
        break;
      case RIGHT:
        RectF popupRectRight =
            new RectF(x + popupMargin, yStart, x + popupWidth + popupMargin, yEnd);
        canvas.drawRoundRect(popupRectRight, 3.0f, 3.0f, fillPaint);
        canvas.drawRoundRect(popupRectRight, 3.0f, 3.0f, borderPaint);
        Path trianglePathRight = new Path();
        trianglePathRight.moveTo(x + popupMargin, yStart + period * 0.5f - 5);
        trianglePathRight.lineTo(x + popupMargin - 10, yStart + period * 0.5f);
        trianglePathRight.lineTo(x + popupMargin, yStart + period * 0.5f + 5);
        canvas.drawPath(trianglePathRight, borderPaint);
        canvas.drawLine(x + popupMargin, yStart + period * 0.5f - 4, x + popupMargin, yStart
            + period * 0.5f + 4, fillPaint);
        break;
    }
  }

  // 辅助方法
  public float dpToPx(float dp) {
    // Scales by screen density without rounding, unlike DisplayUtil.dpToPx, whose result here
    // fills an int field.
    return dp * getContext().getResources().getDisplayMetrics().density;
  }
}

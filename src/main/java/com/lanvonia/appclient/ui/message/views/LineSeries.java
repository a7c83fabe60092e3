/*
 * Holds one chart series: a title, the paint for its line, a paint for its points and its list of
 * values, which DynamicLineView reads when drawing. The list is kept by reference, not copied, and
 * the constructor and setter both ignore null, so getmLinePoint never returns null.
 */
package com.lanvonia.appclient.ui.message.views;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class LineSeries {

  private String title;
  private Paint linePaint;
  private Paint pointPaint;
  private Paint fillPaint;
  private List<Double> points = new ArrayList<>(); // 数值集合

  public LineSeries(String title, List<Double> points, Paint paint, Paint pointPaint) {
    super();
    this.title = title;
    this.linePaint = paint;
    this.pointPaint = pointPaint;
    if (points != null) {
      this.points = points;
    }
  }

  public String getmTitle() {
    return title;
  }

  public void setmTitle(String title) {
    this.title = title;
  }

  public Paint getmLinePaint() {
    return linePaint;
  }

  public void setmLinePaint(Paint paint) {
    this.linePaint = paint;
  }

  public Paint getmPointPaint() {
    return pointPaint;
  }

  public void setmPointPaint(Paint pointPaint) {
    this.pointPaint = pointPaint;
  }

  /**
   * Returns the stored list itself, so changes to it appear in later drawing.
   */
  public List<Double> getmLinePoint() {
    return points;
  }

  public void setmLinePoint(List<Double> points) {
    if (points != null) {
      this.points = points;
    }
  }
}

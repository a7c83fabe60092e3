/*
 * Bundles one chart series: a title, the point values, a list of tip strings for the points, and
 * the Paint objects for the line, the points and the tips. Both lists start empty and never become
 * null, because the constructor and setters ignore a null argument and keep the current list.
 */
package com.lanvonia.appclient.ui.tool.account.model;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class LineChartData {
	private String title;
	private Paint tipPaint;
	private Paint linePaint;
	private Paint pointPaint;
	private List<Double> linePoints = new ArrayList<Double>();
	/**
	 * Nothing checks that the points and the dates have the same size.
	 */
	private List<String> dates = new ArrayList<String>();
	
	/**
	 * 
	 * @param t					折线名称
	 * @param p					各点值
	 * @param d					各点对应的提示信息（上图点击)
	 * @param lp				折线绘制Paint
	 * @param dp				点绘制Paint
	 * @param tp				提示信息绘制Paint
	 */
	public LineChartData(String t, List<Double> p, List<String> d, Paint lp, Paint dp,
			Paint tp) {
		title = t;
		linePaint = lp;
		pointPaint = dp;
		tipPaint = tp;
		// The list is kept by reference, so later changes the caller makes to it show through
		// getmLinePoint.
		if(p != null)
			this.linePoints = p;
		if(d != null)
			this.dates = d;
	}

	public String getmTitle() {
		return this.title;
	}

	public void setmTitle(String t) {
		title = t;
	}
	
	public Paint getmTipPaint() {
		return tipPaint;
	}

	public void setmTipPaint(Paint p) {
		tipPaint = p;
	}
	
	public Paint getmLinePaint() {
		return linePaint;
	}

	public void setmLinePaint(Paint p) {
		linePaint = p;
	}

	public Paint getmPointPaint() {
		return pointPaint;
	}

	public void setmPointPaint(Paint p) {
		pointPaint = p;
	}

	public List<Double> getmLinePoint() {
		return linePoints;
	}

	public void setmLinePoint(List<Double> p) {
		if(p != null)
			this.linePoints = p;
	}

	public List<String> getmDate() {
		return dates;
	}

	public void setmDate(List<String> d) {
		if(d != null)
			this.dates = d;
	}
}

/*
 * Draws a one- or two-series line chart with a dashed grid, labelled axes, an optional legend and
 * a tooltip that follows a drag. Each public setter turns dated records into LineChartData series
 * and short date strings. It then calls setTimeScale, which picks the x labels and runs
 * computeAxisRange to fix the y range, step and left margin, and finally calls invalidate. onDraw
 * rebuilds the plot rectangle from the margins and draws the y axis, then the x axis (which sets
 * pointSpacing), then the lines and points, then the tooltip. Touch events pass through a
 * GestureDetector: dragging stores touchX and shows the tooltip, and lifting the finger hides it.
 */
package com.lanvonia.appclient.ui.tool.account.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.http.entity.TscoreRecord;
import com.lanvonia.appclient.http.model.PricePoint;
import com.lanvonia.appclient.http.model.PriceEntry;
import com.lanvonia.appclient.http.model.PricePoint2;
import com.lanvonia.appclient.ui.tool.account.model.LineChartData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gesture listener; only onDown and onScroll do any work, and the other callbacks
 * do nothing or return false.
 */
public class LineView extends View
		implements GestureDetector.OnGestureListener {

	// 点击整个view 的监听器
	private OnChartClickListener clickListener;
	/**
	 * Fired from onDown, so it runs at the start of every press, including one that turns into a
	 * drag.
	 */
	public interface OnChartClickListener {
		void onClick();
	}

	/**
	 * Every constructor ends in init, so the paints and the gesture detector exist before any
	 * setter passes those paints into LineChartData.
	 */
	public LineView(Context context) {
		super(context);
		init();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	void init() {

		// Forces a software layer on API levels 11 through 16 only; newer and older levels keep
		// their default layer type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		gestureDetector = new GestureDetector(getContext(), this);
		// With long press on, GestureDetector stops reporting scrolls once a long press fires, so
		// a pause mid-drag would freeze the tooltip.
		gestureDetector.setIsLongpressEnabled(false);

		crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		crosshairPaint.setColor(Color.parseColor("#4f5966"));
		crosshairPaint.setStrokeWidth(1);

		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(Color.parseColor("#4f5966"));
		axisPaint.setStrokeWidth(1);
		// An alpha of 80 out of 255 leaves the solid base axis about a third opaque.
		axisPaint.setAlpha(80);

		xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xLabelPaint.setColor(Color.parseColor("#4f5966"));
		xLabelPaint.setStrokeWidth(1);
		xLabelPaint.setTextSize(dpToPx(10));

		yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yLabelPaint.setColor(Color.parseColor("#4f5966"));
		yLabelPaint.setStrokeWidth(1);
		yLabelPaint.setTextSize(dpToPx(10));

		primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		primaryLinePaint.setColor(Color.parseColor("#53c9b9"));
		primaryLinePaint.setStyle(Paint.Style.STROKE);
		primaryLinePaint.setStrokeWidth(2);

		secondaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		secondaryLinePaint.setColor(Color.parseColor("#cc4400"));
		secondaryLinePaint.setStyle(Paint.Style.STROKE);
		secondaryLinePaint.setStrokeWidth(2);

		primaryPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		primaryPointPaint.setColor(Color.parseColor("#53c9b9"));

		secondaryPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		secondaryPointPaint.setColor(Color.parseColor("#cc4400"));

		// Drawn as a white disc of radius 8 under each radius-5 point, so every dot gets a white
		// ring.
		haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		haloPaint.setColor(Color.WHITE);

		tooltipBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tooltipBorderPaint.setColor(Color.GRAY);
		tooltipBorderPaint.setStyle(Paint.Style.STROKE);

		tooltipFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tooltipFillPaint.setColor(Color.WHITE);
		tooltipFillPaint.setStyle(Paint.Style.FILL);
		tooltipFillPaint.setStrokeWidth(2);

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(Color.parseColor("#cfcfcf"));
		gridPaint.setStrokeWidth(0.5f);

		// Draws 5 px dashes separated by 5 px gaps for both the horizontal and vertical grid
		// lines.
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },
				1);
		gridPaint.setPathEffect(effect);

		primaryTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		primaryTipPaint.setColor(Color.parseColor("#53c9b9"));
		primaryTipPaint.setTextSize(dpToPx(10));

		secondTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		secondTipPaint.setColor(Color.parseColor("#cc4400"));
		secondTipPaint.setTextSize(dpToPx(10));

		initWeekLabels();
	}

	/**
	 * Besides the seven default weekday labels, this resets tipWidth, tipRowHeight and leftMargin
	 * to dp sizes. It runs from init and on every WEEK scale, so a weekly chart restarts from a 50
	 * dp left margin before computeAxisRange adjusts it, while a MONTH chart keeps the margin left
	 * by the previous data.
	 */
	private void initWeekLabels() {
		xLabels.clear();
		xLabels.add("周一");
		xLabels.add("周二");
		xLabels.add("周三");
		xLabels.add("周四");
		xLabels.add("周五");
		xLabels.add("周六");
		xLabels.add("周日");

		tipWidth = DisplayUtil.dpToPx(getResources(), 70);
		tipRowHeight = DisplayUtil.dpToPx(getResources(), 34);
		leftMargin = DisplayUtil.dpToPx(getResources(), 50);
	}

	public void setOnLineViewClickListener(OnChartClickListener clickListener){
		this.clickListener = clickListener;
	}
	/**
	 * 设置节省金钱数据
	 * 
	 * @param recordData
	 */
	public void setSaveMoneyRecordData(List<PricePoint2> recordData,
			int timeType) {

		// timeType 1 gives weekday labels and 2 gives day-of-month labels. Any other value leaves
		// dayNumList empty and skips setTimeScale, so the x labels and the y range computed for
		// the previous data stay in use.
		List<Double> moneyData = new ArrayList<Double>();
		List<String> dateSave = new ArrayList<String>();
		List<String> dayNumList = new ArrayList<String>();

		for (PricePoint2 recordItem : recordData) {
			if (timeType == 1)
				dayNumList.add(DateUtils.getWeek(recordItem.getDate()));
			else if (timeType == 2)
				dayNumList.add(DateUtils.getDayNum(recordItem.getDate()));

			moneyData.add(recordItem.getPrice());
			dateSave.add(DateUtils.getShort(recordItem.getDate()));
		}

		// The short dates are what the tooltip prints above each value, matched to the points by
		// index.
		LineChartData chartData = new LineChartData("为您累计省钱", moneyData,
				dateSave, primaryLinePaint, primaryPointPaint, primaryTipPaint);

		series.clear();
		series.add(chartData);
		// showLegend is set, but drawSeries only draws a legend when there are at least two
		// series, so this single line shows none.
		isScoreMode = false;
		showLegend = true;

		if (timeType == 1)
			setTimeScale(TimeScale.WEEK, dayNumList);
		else if (timeType == 2)
			setTimeScale(TimeScale.MONTH, dayNumList);

		invalidate();
	}

	/**
	 * 设置消费记录数据
	 * 
	 * @param saveRecordData
	 * @param costData
	 */
	public void setCostRecordData(List<PricePoint2> saveRecordData,
									 List<PricePoint2> costData, int timeType) {
		// The x labels and the tooltip dates come only from saveRecordData. The cost series reuses
		// the same dateSave list, so cost point n is shown with the nth save date.
		List<Double> saveMoneyData = new ArrayList<Double>();
		List<Double> costMoneyData = new ArrayList<Double>();
		List<String> dateSave = new ArrayList<String>();
		List<String> dayNumList = new ArrayList<String>();

		for (PricePoint2 recordSaveItem : saveRecordData) {
			if (timeType == 1)
				dayNumList.add(DateUtils.getWeek(recordSaveItem.getDate()));
			else if (timeType == 2)
				dayNumList.add(DateUtils.getDayNum(recordSaveItem.getDate()));

			saveMoneyData.add(recordSaveItem.getPrice());
			dateSave.add(DateUtils.getShort(recordSaveItem.getDate()));
		}

		for (PricePoint2 recordCostItem : costData) {
			costMoneyData.add(recordCostItem.getPrice());
		}

		LineChartData chartData = new LineChartData("累计节省", saveMoneyData,
				dateSave, primaryLinePaint, primaryPointPaint, primaryTipPaint);

		// Series order sets the styling: index 0 uses the primary paints and index 1 the secondary
		// paints, both for the line and for its dots.
		LineChartData secondaryChartData = new LineChartData("累计消费", costMoneyData,
				dateSave, secondaryLinePaint, secondaryPointPaint, secondTipPaint);
		series.clear();
		series.add(chartData);
		series.add(secondaryChartData);
		isScoreMode = false;
		showLegend = true;
		if (timeType == 1)
			setTimeScale(TimeScale.WEEK, dayNumList);
		else if (timeType == 2)
			setTimeScale(TimeScale.MONTH, dayNumList);

		invalidate();
	}

	/**
	 * 设置考试分数历史数据
	 * 
	 * @param examinationScoreData
	 */
	public void setExaminationScoreHistory(
			List<TscoreRecord> examinationScoreData, int timeType) {

		List<Double> scoreData = new ArrayList<Double>();
		List<String> scoreDate = new ArrayList<String>();
		List<String> examNumList = new ArrayList<String>();
		// The x labels are 1-based ordinals, so three records give "1", "2" and "3" whatever their
		// dates.
		int i = 0;
		for (i = 0; i < examinationScoreData.size(); i++) {
			TscoreRecord item = examinationScoreData.get(i);
			examNumList.add(i + 1 + "");
			scoreData.add(item.getTscore());
			scoreDate.add(DateUtils.getShort(item.getDate()));
		}

		LineChartData chartData = new LineChartData("得分趋势", scoreData,
				scoreDate, primaryLinePaint, primaryPointPaint, primaryTipPaint);

		series.clear();
		series.add(chartData);
		// Score mode pins the y axis to 0..100 and hides the legend. The top margin shrinks to 30
		// because no legend row is drawn above the plot. No other setter assigns topMargin, so it
		// stays 30 for later data.
		isScoreMode = true;
		showLegend = false;
		topMargin = 30;

		if (timeType == 1)
			setTimeScale(TimeScale.WEEK, examNumList);
		else if (timeType == 2)
			setTimeScale(TimeScale.MONTH, examNumList);

		invalidate();
	}

	/**
	 *
	 * 设置七日点击数据单条数据
	 *
	 * @param weekPriceList
	 */
	public void setWeekSingleData(List<PricePoint2> weekPriceList,
									 int timeType) {
		// These local lists shadow the xLabels field; setTimeScale copies them into the field.
		// This method always uses the WEEK scale, whatever timeType is.
		List<String> xLabels = new ArrayList<String>();
		List<Double> linePoints = new ArrayList<Double>();

		List<String> dates = new ArrayList<String>();
		for (PricePoint2 weekItem : weekPriceList) {
			xLabels.add(DateUtils.getWeek(weekItem.getDate()));
			linePoints.add(weekItem.getPrice());
			dates.add(DateUtils.getShort(weekItem.getDate()));
		}

		LineChartData chartData = new LineChartData("七日平均点击价格", linePoints,
				dates, primaryLinePaint, primaryPointPaint, primaryTipPaint);
		series.clear();
		series.add(chartData);
		isScoreMode = false;
		showLegend = true;
		setTimeScale(TimeScale.WEEK, xLabels);
		invalidate();
	}

	/**
	 * 设置七日单条数据（无标题）
	 *
	 * @param weekPriceList
	 */
	public void setWeekSingleDataUntitled(List<PriceEntry> weekPriceList,
									 int timeType) {
		List<String> xLabels = new ArrayList<String>();
		List<Double> linePoints = new ArrayList<Double>();

		List<String> dates = new ArrayList<String>();
		for (PriceEntry weekItem : weekPriceList) {
			xLabels.add(DateUtils.getWeek(weekItem.getDate()));
			linePoints.add(weekItem.getPrice());
			dates.add(DateUtils.getShort(weekItem.getDate()));
		}

		// The empty title never shows, because a single series gets no legend.
		LineChartData chartData = new LineChartData("", linePoints,
				dates, primaryLinePaint, primaryPointPaint, primaryTipPaint);
		series.clear();
		series.add(chartData);
		isScoreMode = false;
		showLegend = true;
		setTimeScale(TimeScale.WEEK, xLabels);
		invalidate();
	}

	/**
	 * 两个线对比的可接受两个集合：4
	 * 
	 * @param weekPriceList
	 * @param currentPriceList
	 */
	public void setWeekDoubleData(List<PriceEntry> weekPriceList,
			List<PriceEntry> currentPriceList, int timeType) {
		// The first (primary) series is currentPriceList and the second is weekPriceList. The x
		// labels come only from currentPriceList.
		List<Double> secondaryPoints = new ArrayList<Double>();
		List<Double> primaryPoints = new ArrayList<Double>();
		List<String> primaryDates = new ArrayList<String>();
		List<String> secondaryDates = new ArrayList<String>();
		List<String> xLabels = new ArrayList<String>();
		String primaryTitle = "";
		String secondaryTitle = "";
		for (PriceEntry currentItem : currentPriceList) {
			primaryPoints.add(currentItem.getPrice());
			primaryDates.add(DateUtils.getShort(currentItem.getDate()));
			xLabels.add(DateUtils.getWeek(currentItem.getDate()));
		}

		for (PriceEntry weekItem : weekPriceList) {
			secondaryPoints.add(weekItem.getPrice());
			secondaryDates.add(DateUtils.getShort(weekItem.getDate()));
		}

		// showPoints only affects even-indexed series, so 3 hides the dots of the first line and
		// still draws those of the second. Values other than 3 and 4 leave both titles empty and
		// keep the previous showPoints.
		if (timeType == 3) {
			primaryTitle="服务前";
			showPoints = false;
			secondaryTitle="服务中";

		} else if (timeType == 4) {
			primaryTitle = "上上周";
			secondaryTitle = "上周";
			showPoints = true;
		}

		LineChartData chartData = new LineChartData(primaryTitle, primaryPoints, primaryDates,
				primaryLinePaint, primaryPointPaint, primaryTipPaint);

		LineChartData secondaryChartData = new LineChartData(secondaryTitle, secondaryPoints,
				secondaryDates, secondaryLinePaint, secondaryPointPaint, secondTipPaint);

		series.clear();
		series.add(chartData);
		series.add(secondaryChartData);

		isScoreMode = false;
		showLegend = true;
		setTimeScale(TimeScale.WEEK, xLabels);
		invalidate();
	}

	/**
	 * 月对比的可接受两个集合
	 * 
	 * @param monthPriceList
	 * @param preMonthPriceList
	 * @param timeType
	 */
	public void setMonthDoubleData(List<PricePoint> monthPriceList,
			List<PricePoint> preMonthPriceList, int timeType) {

		// The primary series and the day-number labels come from preMonthPriceList, and
		// monthPriceList becomes the secondary series.
		List<Double> secondaryPoints = new ArrayList<Double>();
		List<Double> primaryPoints = new ArrayList<Double>();
		List<String> primaryDates = new ArrayList<String>();
		List<String> secondaryDates = new ArrayList<String>();
		List<String> xLabels = new ArrayList<String>();

		String primaryTitle = "";
		String secondaryTitle = "";

		for (PricePoint preMonthItem : preMonthPriceList) {
			primaryPoints.add(preMonthItem.getPrice());
			primaryDates.add(DateUtils.getShort(preMonthItem.getDate()));
			xLabels.add(DateUtils.getDayNum(preMonthItem.getDate()));
		}

		for (PricePoint monthItem : monthPriceList) {
			secondaryPoints.add(monthItem.getPrice());
			secondaryDates.add(DateUtils.getShort(monthItem.getDate()));
		}

		// Only 5 sets titles and showPoints; any other value draws untitled legends and keeps the
		// previous showPoints.
		if (timeType == 5) {
			primaryTitle = "上上月";
			secondaryTitle = "上月";
			showPoints = true;

		}

		LineChartData chartData = new LineChartData(primaryTitle, primaryPoints, primaryDates,
				primaryLinePaint, primaryPointPaint, primaryTipPaint);

		LineChartData secondaryChartData = new LineChartData(secondaryTitle, secondaryPoints,
				secondaryDates, secondaryLinePaint, secondaryPointPaint, secondTipPaint);

		series.clear();
		series.add(chartData);
		series.add(secondaryChartData);

		isScoreMode = false;
		showLegend = true;
		setTimeScale(TimeScale.MONTH, xLabels);
		invalidate();
	}

	// 计算纵轴的取值范围与刻度步长，并按最大值标签宽度调整左边距
	private void computeAxisRange() {
		// min and max start at 0, so min can only fall and max can only rise. floor(min) is
		// therefore never positive, and the clamp below always leaves minValue at 0. For example,
		// a top value of 237.4 gives maxValue 238 and a range of 238, which is at least 5, so
		// yStep = ceil(47.6) = 48. A top value of 3.2 gives maxValue 4 and yStep 0.8. All zeros
		// match neither branch, and yStep keeps its previous value.
		double max = 0, min = 0;

		if (isScoreMode) {
			maxValue = 100;
			minValue = 0;
		} else {
			for (LineChartData chartData : series) {
				for (double value : chartData.getmLinePoint()) {
					if (min > value)
						min = value;
					if (max < value)
						max = value;
				}
			}
			maxValue = Math.ceil(max);
			minValue = Math.floor(min);
		}
		if (minValue < 0)
			minValue = 0;
		if (maxValue - minValue >= gridCount) {
			minValue = Math.floor(minValue);
			yStep = Math.ceil((maxValue - minValue) / (double) gridCount);
		} else if (maxValue > minValue) {
			yStep = (maxValue - minValue) / (double) gridCount;
		}

		// This measures the raw max rather than maxValue, for example "237.4"; in score mode max
		// stays 0, so "0.0" is measured. The margin only moves when it is already within 20 px of
		// that width: a 140 px label against a 150 px margin gives 165, while a 40 px label leaves
		// 150 unchanged.
		float w = yLabelPaint.measureText(String.valueOf(max));
		if (Math.abs(leftMargin - w) < 20)
			leftMargin = (int) (w + 25);
	}

	enum TimeScale {
		WEEK, MONTH
	}

	/**
	 * Always clears the field and ends in computeAxisRange, so every setter that reaches here also
	 * refreshes the y range.
	 */
	private void setTimeScale(TimeScale tscale, List<String> dateTList) {
		xLabels.clear();
		switch (tscale) {
		case WEEK:
			initWeekLabels();
			if (dateTList != null && dateTList.size() > 0) {
				xLabels.clear();
				xLabels.addAll(dateTList);
			}
			break;
		case MONTH:

			// With no labels supplied, there are 31 slots, and only days 1, 5, 10, 15, 20, 25 and
			// 30 carry text.
			for (int i = 0; i < 31; i++) {
				if ((i + 1) % 5 == 0 || (i + 1) == 1)
					xLabels.add(i + 1 + "号");
				else
					xLabels.add("");
			}

			if (dateTList != null && dateTList.size() > 0) {
				xLabels.clear();

				// Keeps one label per data point, so pointSpacing lines the points up with their
				// labels. Only indexes 0, 4, 9, 14 and so on keep their text; 12 values give
				// labels at slots 0, 4 and 9 and blanks elsewhere.
				for (int m = 0; m < dateTList.size(); m++) {
					if ((m + 1) % 5 == 0 || (m + 1) == 1)
						xLabels.add(dateTList.get(m));
					else
						xLabels.add("");
				}
			}

			break;

		}

		computeAxisRange();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Rebuilt on every draw, so margin changes from computeAxisRange and size changes take
		// effect. The solid base axis then runs past rightMargin to the full view width.
		plotRect = new RectF(leftMargin, topMargin, getWidth() - rightMargin,
				getHeight() - bottomMargin);
		canvas.drawLine(plotRect.left, plotRect.bottom, getWidth(),
				plotRect.bottom, axisPaint);
		drawYAxis(canvas);

		drawXAxis(canvas);
		drawSeries(canvas);
		// Drawn last so the box and its text cover the lines and dots.
		drawTouchTooltip(canvas);

	}

	/**
	 * Vertical distance of the legend row above the plot top; with the default topMargin of 100
	 * the legend sits 50 px below the top of the view.
	 */
	private float labelOffset = 50;
	/**
	 * One entry per x slot; its size sets pointSpacing in drawXAxis.
	 */
	private List<String> xLabels = new ArrayList<String>();

	/**
	 * Works in two passes: the lines and legends of all series first, then the dots, so every dot
	 * sits on top of every line.
	 */
	private void drawSeries(Canvas canvas) {

		float originX = plotRect.left;

		for (int i = 0; i < series.size(); i++) {

			LineChartData serie = series.get(i);

			Path path = new Path();
			boolean hasMoveTo = false;
			for (int j = 0; j < serie.getmLinePoint().size(); j++) {

				float lineX = plotRect.left + j * pointSpacing;
				double value = serie.getmLinePoint().get(j);
				// With minValue 0, yStep 48, a 400 px plot and 5 grids (80 px each), a value of
				// 120 is 2.5 grids up, which is 200 px above the bottom.
				float lineY = plotRect.bottom
						- (float) ((value - minValue) / yStep)
						* ((plotRect.bottom - plotRect.top) / (float) gridCount);

				// A value of -1 adds no vertex, so the line runs straight from its neighbours
				// across it. The first usable value opens the path with moveTo, and the lineTo to
				// that same point is harmless.
				if (!hasMoveTo && value != -1) {
					hasMoveTo = true;
					path.moveTo(lineX, lineY);
				}

				if (hasMoveTo && value != -1) {
					path.lineTo(lineX, lineY);
				}

			}

			canvas.drawPath(path, serie.getmLinePaint());

			// With two series, the first legend starts at plotRect.left. The second is shifted by
			// the first title's width plus 50 plus 20, so a 60 px title puts it at left + 130.
			if (showLegend && series.size() > 1) {
				int index1 = i;
				float length = 0;
				if (index1 <= 0) {
					length = serie.getmTipPaint().measureText(
							serie.getmTitle());
				} else {

					length = serie.getmTipPaint().measureText(
							series.get(index1 - 1).getmTitle());
				}
				float height = getFontHeight(serie.getmTipPaint());
				originX = originX + i * (length + legendSegmentLength + legendGap);

				canvas.drawLine(originX, plotRect.top - labelOffset, originX
						+ legendSegmentLength, plotRect.top - labelOffset,
						serie.getmLinePaint());

				// The marker dot sits one third of the way along the legend's line segment.
				canvas.drawCircle(originX + legendSegmentLength / 3f, plotRect.top
						- labelOffset, 8, serie.getmPointPaint());
				// 绘制图例标题
				canvas.drawText(serie.getmTitle(), originX + legendSegmentLength
						+ 5, plotRect.top - labelOffset + height / 4,
						serie.getmTipPaint());
			}
		}

		for (int i = 0; i < series.size(); i++) {

			LineChartData serie = series.get(i);

			for (int j = 0; j < serie.getmLinePoint().size(); j++) {
				float lineX = plotRect.left + j * pointSpacing;
				double value = serie.getmLinePoint().get(j);
				float lineY = plotRect.bottom
						- (float) ((value - minValue) / yStep)
						* ((plotRect.bottom - plotRect.top) / (float) gridCount);

				// Negative values, including -1 gaps, get no dot. Even-indexed series use the
				// primary dot and obey showPoints; odd-indexed series always get a secondary dot.
				if (value >= 0) {
					if (i % 2 == 0) {

						if (showPoints) {
						canvas.drawCircle(lineX, lineY, 8, haloPaint);
						canvas.drawCircle(lineX, lineY, 5, primaryPointPaint); }
					} else {
						canvas.drawCircle(lineX, lineY, 8, haloPaint);
						canvas.drawCircle(lineX, lineY, 5, secondaryPointPaint);
					}
				}

			}

		}

	}

	private void drawXAxis(Canvas canvas) {

		// pointSpacing is set here and read by drawSeries and drawTouchTooltip, so drawXAxis must
		// run before both in onDraw. With 7 labels over a plot 600 px wide, the spacing is 100 px.
		// A single label sits at the left edge.
		pointSpacing = (plotRect.right - plotRect.left)
				/ (float) Math.max(1, xLabels.size() - 1);
		for (int i = 0; i < xLabels.size(); i++) {

			float xo = plotRect.left + i * pointSpacing;
			String label = xLabels.get(i);

			float w = xLabelPaint.measureText(label);
			float h = getFontHeight(xLabelPaint);

			// More than seven labels means the month layout, whose dashed verticals fall on every
			// fifth slot (indexes 4, 9 and so on), matching the labelled slots. Shorter layouts
			// get a vertical at every slot except the first, at the left edge.
			if (xLabels.size() > 7) {
				if ((i + 1) % 5 == 0) {

					Path path = new Path();
					path.moveTo(xo, plotRect.bottom);
					path.lineTo(xo, plotRect.top);
					canvas.drawPath(path, gridPaint);
				}
			} else if (i != 0) {

				Path path = new Path();
				path.moveTo(xo, plotRect.bottom);
				path.lineTo(xo, plotRect.top);
				canvas.drawPath(path, gridPaint);
			}

			// Centres the label under its slot, 10 px below the font height under the axis.
			canvas.drawText(label, xo - w / 2, plotRect.bottom + h + 10,
					xLabelPaint);

		}

	}

	/**
	 * Writes gridCount + 1 labels from minValue upward in yStep increments: 0, 20, …, 100 in score
	 * mode, or 0, 0.8, …, 4 when yStep is 0.8. A step of 1 or more prints whole numbers; a smaller
	 * step prints one decimal.
	 */
	private void drawYAxis(Canvas canvas) {
		float usableHeight = (plotRect.bottom - plotRect.top);
		float gridSize = usableHeight / (float) gridCount;

		DecimalFormat df = null;
		DecimalFormat df0 = null;
		if (yStep >= 1) {
			df = new DecimalFormat("#########");
			df0 = new DecimalFormat("########");
		} else {
			df = new DecimalFormat("#########.#");
			df0 = new DecimalFormat("########.#");
		}

		for (int i = 0; i <= gridCount; i++) {
			float gy = plotRect.bottom - i * gridSize;
			String label;
			if (isScoreMode)
				label = df0.format(minValue + yStep * i);
			else
				label = df.format(minValue + yStep * i);

			float w = yLabelPaint.measureText(label);
			float h = getFontHeight(yLabelPaint);

			// Right-aligns each label 20 px left of the plot; adding h/3 to the baseline roughly
			// centres the text on its grid line.
			canvas.drawText(label, plotRect.left - w - 20, gy + h / 3, yLabelPaint);

		}

		// Score mode draws ten dashed lines at half-grid spacing, one every 10 points. Other modes
		// draw five. Index 0 is skipped because the bottom is the solid axis drawn in onDraw.
		if (isScoreMode) {
			for (int i = 0; i <= gridCount * 2; i++) {
				float gy = plotRect.bottom - gridSize / 2 * i;
				if (i == 0)
					continue;
				Path path = new Path();
				path.moveTo(plotRect.left, gy);
				path.lineTo(plotRect.right, gy);
				canvas.drawPath(path, gridPaint);
			}
		} else {
			for (int i = 0; i <= gridCount; i++) {
				float gy = plotRect.bottom - i * gridSize;
				if (i == 0)
					continue;
				Path path = new Path();
				path.moveTo(plotRect.left, gy);
				path.lineTo(plotRect.right, gy);
				canvas.drawPath(path, gridPaint);
			}
		}

	}

	// 是否碰触到
	private boolean isTouching = false;
	/**
	 * Latest drag x in view pixels, truncated to an int.
	 */
	private int touchX = 0;

	enum TipSide {
		LEFT, RIGHT
	}

	/**
	 * Drawn only while dragging inside the plot horizontally. index rounds to the nearest slot:
	 * with 100 px spacing, a touch 260 px in gives 3.1, which becomes 3. totalP adds one
	 * tipRowHeight for each series with a non-zero value there, and that sum becomes the box
	 * height.
	 */
	private void drawTouchTooltip(Canvas canvas) {
		if (!isTouching || touchX <= plotRect.left || touchX >= plotRect.right)
			return;
		int index = (int) (0.5 + (touchX - plotRect.left) / pointSpacing);
		float totalP = 0;
		for (int i = 0; i < series.size(); i++) {
			LineChartData serie = series.get(i);

			double value = 0;
			if (index < serie.getmLinePoint().size()) {
				value = serie.getmLinePoint().get(index);
			}
			// A real 0 and an index beyond the series both count as no row, so zero values never
			// get a tooltip line.
			totalP += value != 0 ? tipRowHeight : 0;
		}

		canvas.drawLine(touchX, plotRect.bottom, touchX, plotRect.top,
				crosshairPaint);

		// Past the middle of the plot the box opens to the left of the finger, otherwise to the
		// right, so it stays inside the plot.
		if (touchX > plotRect.left + (plotRect.right - plotRect.left) * 0.5) {

			drawTooltipBox(canvas, TipSide.LEFT, touchX, totalP);
		} else {

			drawTooltipBox(canvas, TipSide.RIGHT, touchX, totalP);
		}

		DecimalFormat df = new DecimalFormat("0.00");

		for (int k = 0; k < series.size(); k++) {
			LineChartData serie2 = series.get(k);

			float xp = plotRect.left + index * pointSpacing;

			if (index < serie2.getmLinePoint().size()) {
				double value2 = serie2.getmLinePoint().get(index);

				float yp = plotRect.bottom
						- (float) ((value2 - minValue) / yStep)
						* ((plotRect.bottom - plotRect.top) / (float) gridCount);

				float left = xp - pointSpacing / 2;
				float right = xp + pointSpacing / 2;

				// Rounding already places touchX within half a spacing of xp, so in practice this
				// test mainly drops zero values.
				if (touchX > left && touchX < right && value2 != 0) {

					String dataString = serie2.getmDate().get(index);
					float wT = xLabelPaint.measureText(dataString);
					String dataS = df.format(value2);
					float wD = serie2.getmTipPaint().measureText(dataS);

					double value1 = 0;
					if (index < series.get(0).getmLinePoint().size()) {
						value1 = series.get(0).getmLinePoint().get(index);
					}

					if (touchX > plotRect.left + (plotRect.right - plotRect.left) * 0.5) {

						// The box spans touchX - tipWidth - 15 to touchX - 15, so this x centres
						// the date in the box; the value is centred the same way one font height
						// lower.
						float xt = touchX - 15 - tipWidth * 0.5f - 0.5f * wT;
						float yt = plotRect.top + 15 + getFontHeight(xLabelPaint);
						// The second series moves down one row only when the first series filled
						// the top row at this index.
						if (k == 1 && value1 != 0)
							yt = yt + tipRowHeight;
						canvas.drawText(dataString, xt, yt, xLabelPaint);
						canvas.drawText(dataS,
								touchX - 15 - tipWidth * 0.5f - 0.5f * wD, yt
										+ getFontHeight(xLabelPaint),
								serie2.getmTipPaint());

					} else {
						float xt = touchX + 15 + tipWidth * 0.5f - 0.5f * wT;
						float yt = plotRect.top + 15 + getFontHeight(xLabelPaint);
						if (k == 1 && value1 != 0)
							yt = yt + tipRowHeight;

						canvas.drawText(dataString, xt, yt, xLabelPaint);
						canvas.drawText(dataS,
								touchX + 15 + tipWidth * 0.5f - 0.5f * wD, yt
										+ getFontHeight(xLabelPaint),
								serie2.getmTipPaint());
					}

					// Highlights the data point only when the finger is within touchTolerance (15
					// px) of it horizontally.
					if (Math.abs(touchX - xp) < touchTolerance) {
						if (k % 2 == 0) {
							canvas.drawCircle(xp, yp, 8, primaryPointPaint);

						} else {
							canvas.drawCircle(xp, yp, 8, secondaryPointPaint);
						}
					}

				}
			}
		}

	}

	/**
	 * targetValue is the box height in pixels, not a data value, so a sum of zero rows draws
	 * nothing. A 10 px pointer at the box's vertical middle points back at the crosshair. The
	 * short line in the fill paint covers the border under the pointer's base so the pointer opens
	 * into the box.
	 */
	private void drawTooltipBox(Canvas canvas, TipSide side, float x,
			float targetValue) {
		if (targetValue <= 0)
			return;
		float top = plotRect.top + 10;
		float bottom = plotRect.top + 10 + targetValue;

		switch (side) {
		case LEFT:
			RectF rect1 = new RectF(x - tipWidth - touchTolerance, top, x
					- touchTolerance, bottom);

			// 左侧提示框
			canvas.drawRoundRect(rect1, 3, 3, tooltipFillPaint);
			canvas.drawRoundRect(rect1, 3, 3, tooltipBorderPaint);

			Path path1 = new Path();
			path1.moveTo(x - touchTolerance, 0.5f * targetValue + top - 5);
			path1.lineTo(x - touchTolerance + 10, 0.5f * targetValue + top);
			path1.lineTo(x - touchTolerance, 0.5f * targetValue + top + 5);
			canvas.drawPath(path1, tooltipBorderPaint);
			canvas.drawLine(x - touchTolerance, 0.5f * targetValue + top - 4, x
					- touchTolerance, 0.5f * targetValue + top + 4,
					tooltipFillPaint);

			break;

		case RIGHT:
			RectF rect = new RectF(x + touchTolerance, top, x + tipWidth
					+ touchTolerance, bottom);

			canvas.drawRoundRect(rect, 3, 3, tooltipFillPaint);
			canvas.drawRoundRect(rect, 3, 3, tooltipBorderPaint);
			// 右侧 提示框

			Path path = new Path();
			path.moveTo(x + touchTolerance, 0.5f * targetValue + top - 5);
			path.lineTo(x + touchTolerance - 10, 0.5f * targetValue + top);
			path.lineTo(x + touchTolerance, 0.5f * targetValue + top + 5);
			canvas.drawPath(path, tooltipBorderPaint);
			canvas.drawLine(x + touchTolerance, 0.5f * targetValue + top - 4, x
					+ touchTolerance, 0.5f * targetValue + top + 4,
					tooltipFillPaint);

			break;
		}

	}

	GestureDetector gestureDetector;

	/**
	 * Only ACTION_UP is handled here, to hide the tooltip; every event is also passed to the
	 * detector, and its result becomes this method's return value.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			isTouching = false;
			invalidate();

			break;

		}
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Returning true claims the gesture; without it the view would get no further move events, and
	 * onScroll would never fire.
	 */
	@Override
	public boolean onDown(MotionEvent e) {

		if (clickListener != null)
			clickListener.onClick();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	/**
	 * e2 is the current position. Disallowing intercept stops a scrolling parent from taking the
	 * drag away while the tooltip follows the finger.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		isTouching = true;
		touchX = (int) e2.getX();

		getParent().requestDisallowInterceptTouchEvent(true);
		invalidate();

		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	/**
	 * At density 3, 10 dp becomes 30 px.
	 */
	public float dpToPx(float dp) {
		return getContext().getResources().getDisplayMetrics().density * dp;
	}

	/**
	 * Height from ascent to descent, rounded up to a whole pixel.
	 */
	public float getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (float) Math.ceil(fm.descent - fm.ascent);
	}

	// y轴 左边的宽度
	private int leftMargin = 65;
	// y轴 右边的宽度
	private int rightMargin = 30;
	// 图表顶部的宽度
	private int topMargin = 100;
	private RectF plotRect;
	private int bottomMargin = 50;
	// 表格的行数
	private int gridCount = 5;

	private double minValue, maxValue;
	/**
	 * Value covered by one grid interval; stays at 1 until computeAxisRange sees a range above
	 * zero.
	 */
	private double yStep = 1;
	private float pointSpacing;
	/**
	 * Index 0 is styled as the primary line and index 1 as the secondary; only these two are drawn
	 * with distinct colours.
	 */
	private List<LineChartData> series = new ArrayList<LineChartData>();
	private Paint yLabelPaint;
	private Paint xLabelPaint;

	private Paint primaryLinePaint, secondaryLinePaint;
	private Paint primaryPointPaint, secondaryPointPaint;
	private Paint haloPaint;

	private Paint gridPaint;

	private Paint axisPaint;
	private Paint crosshairPaint;
	private Paint primaryTipPaint;
	private Paint secondTipPaint;
	private Paint tooltipBorderPaint;
	private Paint tooltipFillPaint;

	/**
	 * When set, computeAxisRange ignores the data and fixes the axis to 0..100.
	 */
	private boolean isScoreMode = false;
	private boolean showLegend = true;

	/**
	 * Gap between the crosshair and the tooltip box, and also the horizontal distance for
	 * highlighting a point.
	 */
	private float touchTolerance = 15;

	/**
	 * Both defaults are overwritten with 70 dp and 34 dp by initWeekLabels during init.
	 */
	private float tipWidth = 150;
	private float tipRowHeight = 65;

	// 图例的长度
	private float legendSegmentLength = 50;
	private float legendGap = 20;

	/**
	 * Set only by the two-line setters and otherwise kept from the previous data.
	 */
	private boolean showPoints = true;
}

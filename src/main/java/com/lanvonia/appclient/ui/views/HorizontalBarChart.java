/*
 * Draws a horizontal bar chart that compares the own keyword count with each competitor's keyword
 * overlap, and shows a details popup for a tapped bar. setDatas turns KeywordContactratio records
 * into AdvantageComparison entries. It keeps the category-1 record as ownEntry, with its count in
 * ownTotal, puts the rest in competitorEntries, and then invalidates. onDraw recomputes chartRect,
 * rowHeight, axisX and maxBarWidth, draws the own row, one row per competitor, the legend row and
 * the optional note row, and draws the popup last. selectBarAt hit-tests against those layout
 * fields, so it depends on an earlier onDraw; it sets selectedIndex and popupVisible, which
 * drawPopup uses once and then clears. Every segment length is scaled against ownTotal, so the own
 * bar spans the full maxBarWidth.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.http.entity.analyse.AdvantageComparison;
import com.lanvonia.appclient.http.entity.analyse.KeywordContactratio;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gesture listener: onTouchEvent passes every event to gestureDetector, which
 * calls back onDown, onSingleTapUp and the other methods below.
 */
public class HorizontalBarChart extends View implements GestureDetector.OnGestureListener {

    /**
     * Side of the selected point the bubble takes; drawPopup passes TOP for a bubble below the
     * point and BOTTOM for a bubble above it.
     */
    enum PopupAnchor {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * Notified from onSingleTapUp on each single tap, in any orientation and whether or not a bar
     * was hit.
     */
    public interface ChartClickListener {
        public void onClick();
    }

    private ChartClickListener clickListener;

    /**
     * Created in initPaints with long press turned off; onTouchEvent hands it all touch events.
     */
    GestureDetector gestureDetector;

    /**
     * Inset in pixels between the view edges and chartRect; it is subtracted once more when onDraw
     * computes maxBarWidth.
     */
    private float margin = 20;
    /**
     * Denominator for every competitor segment length, set from the category-1 record's all-custom
     * count in setDatas; while it is zero the own bar and all competitor bars are skipped.
     */
    private float ownTotal = 0;
    /**
     * This field and the three below are written by onDraw and read back by selectBarAt, so taps
     * are matched against the geometry of the last draw.
     */
    private float axisX = 0;
    /**
     * Not reset between draws: measureMaxLabelWidth only raises it, and onDraw may lower it to the
     * clamp, which then persists into the next draw.
     */
    private float maxLabelWidth = 0;
    private float maxBarWidth = 0;
    /**
     * Height of one row; the own row, each competitor row, the legend and the optional note each
     * take one.
     */
    private float rowHeight = 0;

    // 自有关键词的颜色
    private int colorOwn = Color.parseColor("#747E88");

    // 重合且自己占优的颜色
    private int colorChongheOur = Color.parseColor("#33C017");

    // 重合但对手占优的颜色
    private int colorChongheThey = Color.parseColor("#EA650C");

    // 对手专有关键词的颜色
    private int colorTheyOnly = Color.parseColor("#0AABEE");

    /**
     * Rebuilt at the start of every onDraw and null until the first draw.
     */
    private RectF chartRect;

    private Paint ownPaint;
    private Paint chongheOurPaint;
    private Paint chongheTheyPaint;
    private Paint theyOnlyPaint;
    private Paint textPaint;
    private Paint dividerPaint;
    private Paint popupFillPaint;

    /**
     * Category-1 record from the latest setDatas call that contained one; drawOwnBar puts it in
     * the top row.
     */
    private AdvantageComparison ownEntry;

    /**
     * All records in data order, ownEntry included; selectedIndex indexes this list.
     */
    private List<AdvantageComparison> entries = new ArrayList<AdvantageComparison>();

    /**
     * Non-own records in data order; the entry at position k is drawn in row k + 1.
     */
    private List<AdvantageComparison> competitorEntries = new ArrayList<AdvantageComparison>();

    /**
     * Set by a hit or by autoShowPopup and cleared by drawPopup after one draw, so the popup lasts
     * only until the next redraw unless something sets it again.
     */
    private boolean popupVisible = false;

    /**
     * Tip of the popup arrow: the touch point for taps, or the centre of the own bar's top edge
     * when autoShowPopup places it.
     */
    private float popupX;
    private float popupY;

    /**
     * -1 means no selection; drawPopup also ignores any value outside the bounds of entries.
     */
    private int selectedIndex = -1;

    /**
     * While true, every draw reselects the own entry and reopens its popup.
     */
    private boolean autoShowPopup = false;

    private static final float gap = 10;
    private static final float barThickness = 15; // thickness of every bar

    /**
     * Adds a note row below the legend and, when ownTotal is nonzero, lets setDatas turn on
     * autoShowPopup.
     */
    private boolean showNote = false;

    public HorizontalBarChart(Context context) {
        super(context);
        initPaints();
    }

    public HorizontalBarChart(Context context, AttributeSet atrrs) {
        super(context, atrrs);
        initPaints();
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public void setHorizontalBarChartOnClickListener(ChartClickListener listener) {
        clickListener = listener;
    }

    /**
     * Init paints and gesture detector.
     */
    private void initPaints() {

        // On API levels 11 to 16 the view draws into a software layer, so these canvas calls run
        // without hardware acceleration there.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        gestureDetector = new GestureDetector(getContext(), this);
        // With long press disabled, this detector does not call onLongPress.
        gestureDetector.setIsLongpressEnabled(false);

        // paint to draw own bar.
        ownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each bar paint also gets a 10sp text size because drawPopupBubble writes that category's
        // line with the same paint, so the text colour matches its bar.
        ownPaint.setColor(colorOwn);
        ownPaint.setTextSize(sp2px(10));

        // paint to draw our advantage bar.
        chongheOurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chongheOurPaint.setColor(colorChongheOur);
        chongheOurPaint.setTextSize(sp2px(10));

        // paint to draw they advantage bar.
        chongheTheyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chongheTheyPaint.setColor(colorChongheThey);
        chongheTheyPaint.setTextSize(sp2px(10));

        // paint to draw they only bar.
        theyOnlyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        theyOnlyPaint.setColor(colorTheyOnly);
        theyOnlyPaint.setTextSize(sp2px(10));

        // separate line paint
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(2);

        // popup fill color
        popupFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fills the bubble and arrow, and also paints over the border along the arrow's base.
        popupFillPaint.setColor(Color.parseColor("#fef6f1"));
        popupFillPaint.setStyle(Paint.Style.FILL);
        popupFillPaint.setStrokeWidth(3);

        // text paint to draw label
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        // Row labels use left alignment, and the draw code right-aligns names by subtracting their
        // measured width from the end of the label column.
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(), 10));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The whole layout is recomputed on each draw from the current size and data. The order
     * matters: maxLabelWidth must be known before axisX, and axisX before maxBarWidth and the
     * bars.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        chartRect = new RectF(margin, margin, getWidth() - margin, getHeight() - margin);

        // 显示注释时，底部多占一行。
        if (showNote) {
            // Rows are the own row, the competitors, the legend and optionally the note, and
            // entries already counts the own record. Example: a height of 400 with 3 entries gives
            // 400 / 4 = 100 without the note and 400 / 5 = 80 with it. With no entries, the legend
            // and note share the whole height.
            rowHeight = entries.size() == 0 ? chartRect.height() / 2 : chartRect.height()
                            / (entries.size() + 2);
        } else {
            rowHeight = entries.size() == 0 ? chartRect.height() / 1 : chartRect.height()
                            / (entries.size() + 1);
        }

        // 先测量最长的名称，以决定x轴绘制的位置。
        measureMaxLabelWidth();

        // Names may use at most a third of the width minus 10, and the axis then sits at two
        // thirds. Example: width 600 at left 20 gives a limit of 190, so a 250 px label lowers
        // maxLabelWidth to 190 and axisX becomes 20 + 400 = 420.
        if (maxLabelWidth >= chartRect.width() * 1.0f / 3 - 10) {
            // 名称宽度最多为 chartRect.width()*1.0f/3-10。
            maxLabelWidth = chartRect.width() * 1.0f / 3 - 10;
            // x轴的绘制位置.
            axisX = chartRect.left + chartRect.width() * 2 / 3;
        } else {

            // Otherwise the axis sits one third of the width past the longest label: with a 100 px
            // label, axisX is 20 + 100 + 200 = 320.
            axisX = chartRect.left + maxLabelWidth + chartRect.width() * 1.0f / 3;
        }

        // draw axis (vertical line)
        canvas.drawLine(axisX, chartRect.bottom, axisX, chartRect.top, dividerPaint);

        // max length of a bar left of the axis.
        maxBarWidth = axisX - chartRect.left - maxLabelWidth - margin;

        // maxBarWidth is the space between the label column and the axis, less margin: 320 - 20 -
        // 100 - 20 = 180 in the unclamped example and 420 - 20 - 190 - 20 = 190 in the clamped
        // one. The popup is drawn after bars, legend and note so that it lies on top of them.
        drawOwnBar(canvas);

        drawCompetitorBars(canvas);

        // draw legend at bottom
        drawLegend(canvas);

        // bottom note.
        if (showNote) {
            drawNote(canvas);
        }

        // draw popup if necessary
        drawPopup(canvas);
    }

    /**
     * Get max label width to decide bars x point.
     */
    private void measureMaxLabelWidth() {
        // maxLabelWidth is not reset first, so the result is the widest title seen across all
        // draws, or the clamp onDraw last applied.
        for (int i = 0; i < entries.size(); i++) {
            AdvantageComparison entry = entries.get(i);
            String label = entry.getTitle();
            float width = textPaint.measureText(label);
            if (width > maxLabelWidth) {
                maxLabelWidth = width;
            }
        }
    }

    /**
     * Draw own bar view and label.
     * 
     * @param canvas
     */
    private void drawOwnBar(Canvas canvas) {
        // Without an own record, neither its label nor its bar is drawn, and autoShowPopup cannot
        // reopen the popup.
        if (ownEntry != null) {

            // 自有关键词所在的一行。
            RectF rect = new RectF(chartRect.left, chartRect.top, chartRect.right, chartRect.top
                            + rowHeight);

            // 名称右对齐到 maxLabelWidth。
            String name = ownEntry.getTitle();
            float textWidth = textPaint.measureText(name);
            // Labels are right-aligned to the end of the label column: a 60 px name with
            // maxLabelWidth 100 starts at left + 40.
            float x = chartRect.left + maxLabelWidth - textWidth;
            // 文字在行内垂直居中。
            float y = rect.bottom - (rect.height() - getFontHeight(textPaint)) * 0.5f
                            - textPaint.getFontMetrics().bottom;
            // The baseline centres the font box in the row: with a 100 px row and a 14 px box, the
            // box bottom lands (100 - 14) / 2 = 43 px above the row bottom, and subtracting
            // fm.bottom turns that into a baseline.
            canvas.drawText(name, x, y, textPaint);

            // With a zero total the own bar is skipped, and drawCompetitorBars likewise skips
            // every segment.
            if (ownTotal != 0) {
                // draw our advantage part
                RectF ownBar = new RectF(axisX - maxBarWidth, rect.top
                                + (rect.height() - barThickness) * 0.5f, axisX, rect.bottom
                                - (rect.height() - barThickness) * 0.5f);
                // The bar always spans the full maxBarWidth and ends at the axis; vertically it is
                // barThickness tall, centred by trimming (row height - 15) / 2 from the top and
                // the bottom.
                canvas.drawRect(ownBar, ownPaint);

                // This runs on every draw while autoShowPopup holds, so the popup comes back after
                // each redraw until selectBarAt clears the flag. The index is that of ownEntry in
                // entries, wherever the own record appeared in the data.
                if (autoShowPopup) {
                    // 将selectedIndex设置为自有关键词的下标，即默认响应自有关键词.
                    selectedIndex = entries.indexOf(ownEntry);
                    // drawPopup runs later in the same onDraw and reads these values.
                    popupVisible = true;

                    // popup arrow x
                    popupX = ownBar.right - ownBar.width() * 0.5f;
                    // 箭头位置定为上面的边框
                    popupY = ownBar.top;
                }
            }

        }
    }

    /**
     * Draw competitor bars.
     * 
     * @param canvas
     */
    private void drawCompetitorBars(Canvas canvas) {
        // Competitor k occupies row k + 1 below the own row; the overlap segments extend left from
        // the axis and the they-only segment extends to the right.
        for (int i = 0; i < competitorEntries.size(); i++) {
            AdvantageComparison entry = competitorEntries.get(i);
            String name = entry.getTitle();
            float top = chartRect.top + rowHeight + i * rowHeight;
            RectF rect = new RectF(chartRect.left, top, chartRect.right, top + rowHeight);

            float y = rect.bottom - (rect.height() - getFontHeight(textPaint)) * 0.5f
                            - textPaint.getFontMetrics().bottom;

            float textWidth = textPaint.measureText(name);
            float x = chartRect.left + maxLabelWidth - textWidth;

            // draw label
            canvas.drawText(name, x, y, textPaint);

            // Each segment length is value / ownTotal × maxBarWidth. Example: ownTotal 200 and
            // maxBarWidth 180 turn a count of 50 into 45 px.
            float total = ownTotal;
            float chontheTheyAdvantage = 0;
            if (entry.getChongheTheyAdvantage() != 0) {
                if (total == 0) {
                    chontheTheyAdvantage = 0;
                } else {
                    chontheTheyAdvantage = (float) (entry.getChongheTheyAdvantage() / total * maxBarWidth);
                }
                // draw they advantage bar
                if (total != 0) {
                    // The they-advantage segment is placed directly against the axis.
                    RectF chongheTheyBar = new RectF(axisX - chontheTheyAdvantage, rect.top
                                    + (rect.height() - barThickness) * 0.5f, axisX, rect.bottom
                                    - (rect.height() - barThickness) * 0.5f);
                    canvas.drawRect(chongheTheyBar, chongheTheyPaint);
                }
            }

            // draw chonghe our bar
            if (entry.getChongheOurAdvantage() != 0) {
                float chongheOurAdvantage = (float) (total == 0 ? 0 : entry.getChongheOurAdvantage()
                                / total * maxBarWidth);
                if (total != 0) {
                    // The our-advantage segment sits left of the they-advantage segment, with a 3
                    // px gap when that segment exists, and otherwise starts at the axis. Example:
                    // 45 px they and 90 px our put the our segment from axisX - 138 to axisX - 48.
                    if (entry.getChongheTheyAdvantage() == 0) {
                        RectF chongheTheyBar = new RectF(axisX - chontheTheyAdvantage
                                        - chongheOurAdvantage, rect.top
                                        + (rect.height() - barThickness) * 0.5f, axisX
                                        - chontheTheyAdvantage, rect.bottom
                                        - (rect.height() - barThickness) * 0.5f);
                        canvas.drawRect(chongheTheyBar, chongheOurPaint);

                    } else {
                        RectF chongheTheyBar = new RectF(axisX - chontheTheyAdvantage
                                        - chongheOurAdvantage - 3, rect.top
                                        + (rect.height() - barThickness) * 0.5f, axisX
                                        - chontheTheyAdvantage - 3, rect.bottom
                                        - (rect.height() - barThickness) * 0.5f);
                        canvas.drawRect(chongheTheyBar, chongheOurPaint);
                    }
                }
            }

            // draw they only
            if (entry.getTheyOnlyAdvantage() != 0 && total != 0) {
                // The segment starts 3 px right of the axis and ends at axisX + length, so its
                // visible width is 3 px less than the computed length.
                float theyOnlyAdvantage = (float) (entry.getTheyOnlyAdvantage() / total * maxBarWidth);

                // draw they only bar right of the axis
                RectF theyOnly = new RectF(axisX + 3, rect.top
                                + (rect.height() - barThickness) * 0.5f, axisX + theyOnlyAdvantage,
                                rect.bottom - (rect.height() - barThickness) * 0.5f);
                canvas.drawRect(theyOnly, theyOnlyPaint);
            }
        }
    }

    /**
     * Draws the popup for entries[selectedIndex] once and then clears the selection, so a later
     * invalidate without a new hit removes it.
     */
    private void drawPopup(Canvas canvas) {
        if (popupVisible && selectedIndex >= 0 && selectedIndex < entries.size()) {

            AdvantageComparison entry = entries.get(selectedIndex);

            // The bubble opens toward the middle vertically: a point in the upper half gets a TOP
            // bubble below it, and a point in the lower half gets a BOTTOM bubble above it. The
            // horizontal half does not change the anchor. A point exactly on either midline
            // matches no branch, so nothing is drawn, but the selection is still cleared.
            float half_width = chartRect.width() * 0.5f;
            float half_height = chartRect.height() * 0.5f;

            // 选中点在上半部分时浮层显示在其下方，在下半部分时显示在其上方。
            if (popupX < chartRect.left + half_width && popupY < chartRect.top + half_height) {
                drawPopupBubble(canvas, entry, PopupAnchor.TOP, popupX, popupY);
            } else if (popupX > chartRect.left + half_width && popupY < chartRect.top + half_height) {
                drawPopupBubble(canvas, entry, PopupAnchor.TOP, popupX, popupY);
            } else if (popupX < chartRect.left + half_width && popupY > chartRect.top + half_height) {
                drawPopupBubble(canvas, entry, PopupAnchor.BOTTOM, popupX, popupY);
            } else if (popupX > half_width + chartRect.left && popupY > half_height + chartRect.top) {
                drawPopupBubble(canvas, entry, PopupAnchor.BOTTOM, popupX, popupY);
            }

            popupVisible = false;
            selectedIndex = -1;
        }
    }

    /**
     * Sizes the bubble from its text lines, then draws the fill, border, arrow and text for the
     * given anchor. An own entry shows its name plus the all-custom line; a competitor shows its
     * name plus one line per nonzero segment.
     */
    private void drawPopupBubble(Canvas canvas, AdvantageComparison entry, PopupAnchor anchor,
                    float pivotX, float pivotY) {

        // paint to draw border
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A new border paint is built on every call, coloured from the fbutton_orange resource.
        borderPaint.setColor(getResources().getColor(R.color.fbutton_orange));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        // measure bubble width and height
        float width = 0;
        float height = 0;
        // Width is the widest line plus 20 px on each side; height is 10 px plus the font height
        // for each line, plus 10 px at the top and bottom.
        int heightSpace = 10;
        int widthSpace = 20;

        String name = "";
        String line1 = "";
        String line2 = "";
        String line3 = "";
        String line4 = "";

        int lines = 0;
        // An empty title adds no line, but drawCenteredText is still called with the empty name.
        if (!TextUtils.isEmpty(entry.getTitle())) {
            name = entry.getTitle();
            width = ownPaint.measureText(name);
            height += heightSpace + getFontHeight(ownPaint);
            lines++;
        }

        // The pattern multiplies by 100 and keeps one decimal, so 0.256 formats as 25.6%.
        DecimalFormat df = new DecimalFormat("0.0%");
        if (entry.isOwn()) {
            if (entry.getOurOnlyAdvantage() != 0) {
                line3 = "自有关键词" + df.format(entry.getOurOnlyAdvantage());

                if (width < ownPaint.measureText(line3))
                    width = ownPaint.measureText(line3);
                height += heightSpace + getFontHeight(ownPaint);
                lines++;
            }

        } else {
            if (entry.getChongheOurAdvantage() != 0) {
                line1 = "重合且自己占优" + df.format(entry.getChongheOurAdvantage());
                if (width < chongheOurPaint.measureText(line1))
                    width = chongheOurPaint.measureText(line1);
                height += heightSpace + getFontHeight(chongheOurPaint);
                lines++;
            }
            if (entry.getChongheTheyAdvantage() != 0) {
                line2 = "重合但对手占优" + df.format(entry.getChongheTheyAdvantage());
                width = width < chongheTheyPaint.measureText(line2) ? chongheTheyPaint
                                .measureText(line2) : width;
                height += heightSpace + getFontHeight(chongheTheyPaint);
                lines++;

            }

            if (entry.getTheyOnlyAdvantage() != 0) {
                line4 = "对手专有关键词" + df.format(entry.getTheyOnlyAdvantage());
                width = width < theyOnlyPaint.measureText(line4) ? theyOnlyPaint.measureText(line4)
                                : width;
                // The they-only line adds an extra 10 px, so the bubble is taller than the sum of
                // its lines.
                height += heightSpace + getFontHeight(theyOnlyPaint) + heightSpace;
                lines++;

            }

        }

        // Example: a widest line of 120 px and two lines with a 14 px font give a width of 120 +
        // 40 = 160 and a height of 2 × 24 + 20 = 68.
        width += 2 * widthSpace;
        height += 2 * heightSpace;

        // Text rows are spaced evenly at (height - 20) / lines; with height 68 and 2 lines, that
        // is 24 px.
        switch (anchor) {
            // BOTTOM: 浮层在选中点上方，箭头朝下
            case BOTTOM: {
                // After the shift, the bubble's bottom edge is 30 px above the point and the arrow
                // tip is 20 px above it.
                pivotY = pivotY - 20;
                // draw border
                RectF bubbleRect = new RectF(pivotX - 0.5f * width, pivotY - height, pivotX + 0.5f
                                * width, pivotY - 10);
                canvas.drawRoundRect(bubbleRect, 3, 3, popupFillPaint);
                canvas.drawRoundRect(bubbleRect, 3, 3, borderPaint);

                // draw arrow
                Path arrowhead = new Path();
                // The triangle is 20 px wide and its base lies on the bubble's bottom edge. Fill
                // and then border are drawn, and the fill-coloured line covers the border along
                // the base so the arrow opens into the bubble.
                arrowhead.moveTo(pivotX - 10, pivotY - 10);
                arrowhead.lineTo(pivotX, pivotY);
                arrowhead.lineTo(pivotX + 10, pivotY - 10);

                canvas.drawPath(arrowhead, popupFillPaint);
                canvas.drawPath(arrowhead, borderPaint);

                // draw line to clear the path's base edge
                canvas.drawLine(pivotX - 10 + 1, pivotY - 10, pivotX + 10 - 1, pivotY - 10,
                                popupFillPaint);

                // draw text
                float linesHeight = (height - 2 * heightSpace) / lines + bubbleRect.top
                                + heightSpace;
                // Each later line is passed a y one spacing step lower; the first y is the bubble
                // top + 10 + one step.
                drawCenteredText(canvas, ownPaint, name, pivotX, linesHeight);

                if (!TextUtils.isEmpty(line1)) {
                    linesHeight += (height - 2 * heightSpace) / lines;
                    drawCenteredText(canvas, chongheOurPaint, line1, pivotX, linesHeight);

                }

                if (!TextUtils.isEmpty(line2)) {
                    linesHeight += (height - 2 * heightSpace) / lines;
                    drawCenteredText(canvas, chongheTheyPaint, line2, pivotX, linesHeight);
                }

                if (!TextUtils.isEmpty(line4)) {
                    drawCenteredText(canvas, theyOnlyPaint, line4, pivotX,
                                    linesHeight + (height - 2 * heightSpace) / lines);
                }
                break;
            }
            // TOP: 浮层在选中点下方，箭头朝上
            case TOP:
                // Mirror of BOTTOM: the arrow tip is 20 px below the point, the bubble begins 10
                // px lower, and it is height - 10 px tall.
                pivotY = pivotY + 20;
                RectF bubbleRect = new RectF(pivotX - 0.5f * width, pivotY + heightSpace, pivotX
                                + 0.5f * width, pivotY + height);
                canvas.drawRoundRect(bubbleRect, 3, 3, popupFillPaint);
                canvas.drawRoundRect(bubbleRect, 3, 3, borderPaint);

                // draw arrow
                Path arrowhead1 = new Path();
                arrowhead1.moveTo(pivotX - 10, pivotY + 10);
                arrowhead1.lineTo(pivotX, pivotY);
                arrowhead1.lineTo(pivotX + 10, pivotY + 10);

                canvas.drawPath(arrowhead1, popupFillPaint);
                canvas.drawPath(arrowhead1, borderPaint);

                // draw line to clear the path's base edge
                canvas.drawLine(pivotX - 10 + 1, pivotY + 10, pivotX + 10 - 1, pivotY + 10,
                                popupFillPaint);

                // draw text
                float textTop = bubbleRect.top + (height - 2 * heightSpace) / lines + heightSpace;
                // Lines follow the fixed order name, own, our-advantage, they-advantage,
                // they-only, and y moves down a step only for lines that are present.
                drawCenteredText(canvas, ownPaint, name, pivotX, textTop);

                if (!TextUtils.isEmpty(line3)) {
                    textTop += (height - 2 * heightSpace) / lines;
                    drawCenteredText(canvas, ownPaint, line3, pivotX, textTop);
                }

                if (!TextUtils.isEmpty(line1)) {
                    textTop += (height - 2 * heightSpace) / lines;
                    drawCenteredText(canvas, chongheOurPaint, line1, pivotX, textTop);

                }

                if (!TextUtils.isEmpty(line2)) {
                    textTop += (height - 2 * heightSpace) / lines;
                    drawCenteredText(canvas, chongheTheyPaint, line2, pivotX, textTop);
                }

                if (!TextUtils.isEmpty(line4)) {
                    drawCenteredText(canvas, theyOnlyPaint, line4, pivotX,
                                    textTop + (height - 2 * heightSpace) / lines);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Draw legend at bottom.
     * 
     * @param canvas
     */
    private void drawLegend(Canvas canvas) {

        // 如果显示注释，图例在倒数第2行绘制，否则在倒数第1行绘制。
        int m = 1;
        if (showNote) {
            m = 2;
        }
        // Java evaluates the arguments left to right, so the top uses m before --m lowers it. With
        // the note, the legend spans bottom - 2 × rowHeight to bottom - rowHeight; without it, the
        // legend takes the last row.
        RectF rect = new RectF(chartRect.left, chartRect.bottom - m * rowHeight, chartRect.right,
                        chartRect.bottom - --m * rowHeight);

        // 图例平均分4列：自有关键词、重合且自己占优、重合但对手占优和对手专有关键词
        float padding = rect.left;
        // Four equal columns starting at chartRect.left; a width of 560 gives 140 px each.
        float sliceW = rect.width() / 4;

        RectF rect1 = new RectF(padding, rect.top, padding + sliceW, rect.bottom);
        drawLegendItem(canvas, rect1, "自有关键词", colorOwn);

        RectF rect2 = new RectF(padding + sliceW, rect.top, padding + 2 * sliceW, rect.bottom);
        drawLegendItem(canvas, rect2, "重合且自己占优", colorChongheOur);

        RectF rect3 = new RectF(padding + 2 * sliceW, rect.top, padding + 3 * sliceW, rect.bottom);
        drawLegendItem(canvas, rect3, "重合但对手占优", colorChongheThey);

        RectF rect4 = new RectF(padding + 3 * sliceW, rect.top, padding + 4 * sliceW, rect.bottom);
        drawLegendItem(canvas, rect4, "对手专有关键词", colorTheyOnly);

    }

    /**
     * 绘制底部注释，占一行。
     */
    private void drawNote(Canvas canvas) {
        RectF rect = new RectF(chartRect.left, chartRect.bottom - 1 * rowHeight, chartRect.right,
                        chartRect.bottom);
        // The note starts 5 dp from the left and is drawn on a single line without wrapping.
        float maigin = dp2px(5);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(sp2px(8));
        // Same vertical centring of the font box as the row labels, using an 8sp black paint.
        float y = rect.bottom - (rect.height() - getFontHeight(paint)) * 0.5f
                        - paint.getFontMetrics().bottom;
        canvas.drawText(
                        "注：图表左侧宽度代表您投放的所有关键词，右侧展示竞争对手相对您关键词数量的比例。",
                        rect.left + maigin, y, paint);
    }

    /**
     * Draw legend item.
     * 
     * @param canvas
     * @param rect the legend item container.
     * @param text the legend item text
     * @param color the legend item color
     */
    private void drawLegendItem(Canvas canvas, RectF rect, String text, int color) {
        // Each item is a filled dot of 5 dp radius centred 10 dp in from the column's left edge,
        // followed by text that starts 5 dp past the dot's right edge.
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);

        float radius = dp2px(5);
        float padding = dp2px(5);
        float textMargin = padding + radius;

        float x = rect.left + textMargin;
        float y = rect.top + rect.height() * 0.5f;
        canvas.drawCircle(x, y, radius, linePaint);

        // This local paint shadows the textPaint field; legend text is black 8sp, unlike the grey
        // 10sp row labels.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(sp2px(8));
        x += radius + padding;

        float y1 = rect.bottom - (rect.height() - getFontHeight(textPaint)) * 0.5f
                        - textPaint.getFontMetrics().bottom;
        canvas.drawText(text, x, y1, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is what the view reports; because onDown returns true, the view
        // keeps receiving the rest of each gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Records the first entry whose segment contains (x, y) as the selection, with the touch point
     * as the arrow tip; the caller must invalidate for the popup to appear. For each entry the
     * checks run in the order own bar, they-advantage, our-advantage, they-only, and they stop at
     * the first hit.
     */
    private void selectBarAt(float x, float y) {

        // 用户手动选择后不再自动弹出自有关键词的浮层。
        autoShowPopup = false;

        for (int i = 0; i < entries.size(); i++) { // 逐一判断点中了哪一个项
            AdvantageComparison entry = entries.get(i);
            // Matches drawing: the own bar at row 0 and competitor k at row k + 1.
            int row = entry.isOwn() ? 0 : competitorEntries.indexOf(entry) + 1;
            float top = chartRect.top + row * rowHeight;
            RectF rect = new RectF(chartRect.left, top, chartRect.right, top + rowHeight);

            // setDatas fills OurOnlyAdvantage for every record, so this full-width test left of
            // the axis also runs in competitor rows whose all-custom count is nonzero.
            if (entry.getOurOnlyAdvantage() != 0) {
                RectF ownBar = new RectF(axisX - maxBarWidth, rect.top
                                + (rect.height() - barThickness) * 0.5f, axisX, rect.bottom
                                - (rect.height() - barThickness) * 0.5f);
                if (ownBar.contains(x, y)) {
                    selectedIndex = i;
                    popupVisible = true;

                    popupX = x;
                    popupY = y;
                    break;
                }
            }

            // Lengths reuse the drawing formula value / ownTotal × maxBarWidth, but this hit band
            // is 50 px tall and centred in the row, rather than the 15 px drawn bar; in rows
            // shorter than 50 px it reaches past the row.
            float chontheTheyAdvantage = 0;
            if (entry.getChongheTheyAdvantage() != 0) {
                if (ownTotal == 0) {
                    chontheTheyAdvantage = 0;
                } else {
                    chontheTheyAdvantage = (float) (entry.getChongheTheyAdvantage() / ownTotal * maxBarWidth);
                }
                RectF chongheTheyBar = new RectF(axisX - chontheTheyAdvantage, rect.top
                                + (rect.height() - 50) * 0.5f, axisX, rect.bottom
                                - (rect.height() - 50) * 0.5f);
                if (chongheTheyBar.contains(x, y)) {
                    selectedIndex = i;
                    popupVisible = true;

                    popupX = x;
                    popupY = y;
                    break;
                }
            }
            if (entry.getChongheOurAdvantage() != 0) {
                float chongheOurAdvantage = (float) (ownTotal == 0 ? 0 : entry
                                .getChongheOurAdvantage()
                                / ownTotal * maxBarWidth);
                // Placed left of the they-advantage length computed above, which stays 0 when that
                // count is 0.
                RectF chongheTheyBar = new RectF(axisX - chontheTheyAdvantage
                                - chongheOurAdvantage, rect.top + (rect.height() - 50) * 0.5f,
                                axisX - chontheTheyAdvantage, rect.bottom
                                                - (rect.height() - 50) * 0.5f);
                if (chongheTheyBar.contains(x, y)) {
                    selectedIndex = i;
                    popupVisible = true;

                    popupX = x;
                    popupY = y;
                    break;
                }
            }

            if (entry.getTheyOnlyAdvantage() != 0) {
                float theyOnlyAdvantage = (float) (ownTotal == 0 ? 0 : entry.getTheyOnlyAdvantage()
                                / ownTotal * maxBarWidth);
                RectF theyOnly = new RectF(axisX, rect.top + (rect.height() - 50) * 0.5f, axisX
                                + theyOnlyAdvantage,
                                rect.bottom - (rect.height() - 50) * 0.5f);
                if (theyOnly.contains(x, y)) {
                    selectedIndex = i;
                    popupVisible = true;

                    popupX = x;
                    popupY = y;
                    break;
                }
            }

        }
    }

    /**
     * px=>dp
     */
    public int px2dp(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp=>px
     */
    public int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8 px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue + 0.5f);
    }

    /**
     * px=>sp
     */
    public int px2sp(float pxValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp=>px
     */
    public int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so sp sizes follow that setting.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /***
     * 获取字体的高度
     */
    public float getFontHeight(Paint paint) {
        // Height of the whole font box, fm.bottom minus the negative fm.top; all the vertical
        // centring formulas here use it.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * Selection and redraw happen on the first touch-down, before the gesture type is known, and
     * only in landscape; returning true in either orientation keeps the detector delivering
     * onSingleTapUp.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // 只在横屏状态下弹出popup
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            selectBarAt(e.getX(), e.getY());
            // A miss also redraws with nothing selected, so tapping away hides an open popup.
            invalidate();

        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clickListener != null) {
            clickListener.onClick();
        }

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        selectBarAt(e.getX(), e.getY());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Draw one line of label.
     */
    private void drawCenteredText(Canvas canvas, Paint paint, String text, float pivotX, float y) {
        // Centres the text horizontally on pivotX; the baseline puts the font box's bottom half a
        // font height above y. Example: a 14 px box with fm.bottom 3 and y 100 gives a baseline of
        // 100 - 7 - 3 = 90.
        float w = paint.measureText(text);
        float left = pivotX - 0.5f * w;
        float y_ = y - getFontHeight(paint) * 0.5f - paint.getFontMetrics().bottom;
        canvas.drawText(text, left, y_, paint);

    }

    /**
     * Null or empty data leaves the previous chart unchanged; otherwise both lists are rebuilt in
     * data order and the view is invalidated.
     */
    public void setDatas(List<KeywordContactratio> datas, boolean show_note) {

        // Any exception in the loop is swallowed: the lists then hold only the records converted
        // before it, and invalidate is skipped.
        try {
            if (datas != null && datas.size() > 0) {

                // ownEntry, ownTotal and autoShowPopup are not reset here, so data without a
                // category-1 record keeps their earlier values.
                entries.clear();
                competitorEntries.clear();

                for (int i = 0; i < datas.size(); i++) {
                    AdvantageComparison entry = new AdvantageComparison();
                    KeywordContactratio keywordContactratio = datas.get(i);
                    entry.setTitle(keywordContactratio.getRivalName());
                    // OurOnlyAdvantage takes the all-custom count, the same value ownTotal takes
                    // from the own record.
                    entry.setOurOnlyAdvantage(Double.valueOf(keywordContactratio.getNumAllCustom()));
                    entry.setOnlyCustom(Double.valueOf(keywordContactratio.getNumOnlyCustom()));
                    entry.setChongheOurAdvantage(Double.valueOf(keywordContactratio.getNumGood()));
                    entry.setChongheTheyAdvantage(Double.valueOf(keywordContactratio.getNumBad()));
                    entry.setTheyOnlyAdvantage(Double.valueOf(keywordContactratio.getNumOnlyCompet()));

                    showNote = show_note;

                    // Category 1 marks the own record; if several records have it, the last one
                    // sets ownEntry and ownTotal, while every record still goes into entries.
                    if (keywordContactratio.getCategory() == 1) {
                        entry.setOwn(true);
                        ownTotal = Float.valueOf(keywordContactratio.getNumAllCustom());
                        ownEntry = entry;

                        // 如果ownTotal值不为0且显示注释，默认弹出自有关键词的浮层。
                        if (ownTotal != 0 && show_note) {
                            autoShowPopup = true;
                        }

                    } else {
                        entry.setOwn(false);
                        competitorEntries.add(entry);
                    }
                    entries.add(entry);
                }
                invalidate();
            }
        } catch (Exception e) {
            // 数据异常时忽略
        }
    }

}

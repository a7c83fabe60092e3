/*
 * Draws the TextView's text itself, line by line, using the break positions of the layout TextView
 * has already computed. Every line except the last, and except lines ending in a newline, is
 * stretched to the measured width by adding the same gap after each character. onDraw walks the
 * lines and advances currentY by a line height built from font metrics and the layout's spacing.
 * drawJustifiedLine reads currentY and viewWidth as set by onDraw, so it only works when called
 * from there.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文本两端对齐的View:因为普通的TEXTVIEW在显示多行文本时,最后一行未满时,会在后面添加一些空格,<br/>
 * 这样的话,显示的时候出来的效果左侧和右侧就是参差不齐的了,而这个类是用来使文本在左右侧都对齐的.
 */
public class JustifyTextView extends TextView {

    /**
     * Two ASCII spaces; hasIndent looks for this prefix, and drawJustifiedLine draws it
     * unstretched before the rest of the line.
     */
    public static final String INDENT_TEXT = "  ";
    /**
     * 视图的宽度
     */
    private int viewWidth;
    /**
     * 当前从哪里开始画线
     */
    private int currentY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // 设置视图的宽度
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        currentY = 0;
        // The first baseline sits one text size below the view's top edge.
        currentY += getTextSize();

        Layout layout = getLayout();

        if (layout != null) {
            // 获取TextPain中的FontMetrics实例
            Paint.FontMetrics fm = paint.getFontMetrics();
            // 计算行高
            int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
            // Line height is ceil(descent - ascent), times the spacing multiplier, plus the
            // spacing add; e.g. ascent -28 and descent 7 give 35, and a multiplier of 1.2 gives
            // 42.
            lineHeight = (int) (lineHeight * layout.getSpacingMultiplier() + layout
                    .getSpacingAdd());

            // 一行
            for (int line = 0; line < layout.getLineCount(); line++) {
                int lineStart = layout.getLineStart(line);
                int lineEnd = layout.getLineEnd(line);
                // getDesiredWidth：返回指定区域内的文本水平长度
                float width = StaticLayout.getDesiredWidth(text, lineStart,
                        lineEnd, getPaint());
                // width is the natural width of the whole line, indent included, and
                // drawJustifiedLine spreads viewWidth minus this width.
                String lineText = text.substring(lineStart, lineEnd);
                // 判断是否需要两端对齐
                if (lineEnd < text.length() && isJustifiable(lineText)) {
                    drawJustifiedLine(canvas, lineStart, lineText, width);
                } else {
                    canvas.drawText(lineText, 0, currentY, paint);
                }
                currentY += lineHeight;
            }
        }
    }

    /**
     * 画一行-两端对齐
     * 
     * @param canvas
     * @param lineStart 一行開始
     * @param lineText 当前行具体内容
     * @param width text的实际宽度
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String lineText,
            float width) {
        // 当前絵画起点X座標
        float currentX = 0.0f;
        String lineBody = lineText;
        // When an indent is found, it is drawn first and the rest of the line is measured from
        // after it.
        if (hasIndent(lineStart, lineText)) {
            canvas.drawText(INDENT_TEXT, 0, currentY, getPaint());
            currentX += StaticLayout.getDesiredWidth(INDENT_TEXT, getPaint());
            lineBody = lineText.substring(2);
        }

        int leadingSpaceIdx = 0;
        // Gaps are one fewer than the characters in lineBody; e.g. 5 characters give 4 gaps.
        int totalBlankCount = lineBody.length() - 1;
        // (ord('　')&0xffff)=12288 汉字的空格
        if (lineBody.length() > 2 && (int) lineBody.charAt(0) == (int) '\u3000'
                && (int) lineBody.charAt(1) == (int) '\u3000') {
            String twoSpace = lineBody.substring(0, 2);
            float twoSpaceWidth = StaticLayout.getDesiredWidth(twoSpace,
                    getPaint());
            canvas.drawText(twoSpace, currentX, currentY, getPaint());
            currentX += twoSpaceWidth;
            leadingSpaceIdx = 2;
        }

        // Extra space per gap; e.g. viewWidth 300, width 280 and 4 gaps give 5 px after each
        // character.
        float d = (viewWidth - width) / totalBlankCount;
        for (int i = leadingSpaceIdx; i < lineBody.length(); i++) {
            String c = String.valueOf(lineBody.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, currentX, currentY, getPaint());
            currentX += cw + d;
        }
    }

    /**
     * 判断行首是否有缩进
     */
    private boolean hasIndent(int lineStart, String line) {
        // Requires more than 3 characters, so an indent is always followed by at least two more.
        return line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }

    /**
     * 判断是否需要两端对齐
     */
    private boolean isJustifiable(String line) {
        // A line ending in a newline closes a paragraph and is drawn unstretched.
        return line != null && line.length() != 0
                && line.charAt(line.length() - 1) != '\n';
    }
}

/*
 * Places a string on a Canvas from a centre point instead of the baseline origin that
 * Canvas.drawText expects, working out the left edge from the measured width and the baseline from
 * the paint's font metrics.
 */
package com.lanvonia.appclient.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text on a canvas placed by its centre rather than by its baseline start.
 */
public class CanvasTextUtils {

	/**
	 * Centres the text on (centerX, centerY) both ways. A null text draws nothing.
	 */
	public static void drawTextInCenter(Canvas canvas, Paint paint, String text, float centerX,
			float centerY) {
		if (text == null) {
			return;
		}
		float width = paint.measureText(text);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The baseline sits half the text height below the centre, measured from ascent to descent.
		float baseline = centerY - (fm.ascent + fm.descent) / 2;
		// Example: ascent -30 and descent 8 give a baseline at centerY + 11, and a width of 100 at
		// centerX 50 starts the text at x 0.
		canvas.drawText(text, centerX - width / 2, baseline, paint);
	}

	/**
	 * Centres the text on centerX; top is where the top of the text goes. A null text draws
	 * nothing.
	 */
	public static void drawTextByCenterX(Canvas canvas, Paint paint, String text, float centerX,
			float top) {
		if (text == null) {
			return;
		}
		float width = paint.measureText(text);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// ascent is negative, so top - ascent moves the baseline below top by the ascent; with
		// ascent -30 and top 10 the baseline is at 40.
		canvas.drawText(text, centerX - width / 2, top - fm.ascent, paint);
	}
}

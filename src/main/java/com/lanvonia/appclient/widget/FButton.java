/*
 * Button whose background is a StateListDrawable of two rounded rectangles built in code, the
 * pressed one a darker version of the base color. init sets the corner radius first, then turns a
 * layout-supplied ColorDrawable into the button color through setButtonColor. A later call to
 * setButtonColor rebuilds both shapes from the new color.
 */
package com.lanvonia.appclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Flat button with rounded corners in one color; pressed it shows a darker shade. A plain color
 * set as android:background in the layout becomes the button color; any other background is
 * kept until setButtonColor is called.
 */
public class FButton extends Button {

	private float cornerRadius;

	public FButton(Context context) {
		super(context);
		init();
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// 4dp in pixels. It must be set before setButtonColor runs below, because createShape
		// reads it.
		cornerRadius = 4 * getResources().getDisplayMetrics().density;
		Drawable background = getBackground();
		if (background instanceof ColorDrawable) {
			setButtonColor(((ColorDrawable) background).getColor());
		}
	}

	/**
	 * 设置按钮颜色
	 */
	public void setButtonColor(int color) {
		StateListDrawable states = new StateListDrawable();
		// The pressed state is added first because a StateListDrawable uses the first matching
		// entry, and the empty state set matches every state.
		states.addState(new int[]{android.R.attr.state_pressed}, createShape(darker(color)));
		states.addState(new int[]{}, createShape(color));
		setBackgroundDrawable(states);
	}

	private GradientDrawable createShape(int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setCornerRadius(cornerRadius);
		shape.setColor(color);
		return shape;
	}

	private static int darker(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Lowering the HSV value by 15% darkens the color without changing its hue; pure red at
		// value 1.0 drops to 0.85, and the original alpha is carried over.
		hsv[2] *= 0.85f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}
}

/*
 * Takes the right compound drawable once, at construction, and shows or hides it with
 * updateClearIcon whenever focus or text changes. A tap inside the drawable's horizontal band
 * empties the field, and the text change that follows hides the icon again. If the layout gives no
 * right drawable, none of this has any effect.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose right drawable (android:drawableRight in the layout) is a clear button: it shows
 * while the field has focus and text, and a tap on it empties the field.
 */
public class ClearEditText extends EditText implements TextWatcher {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 of getCompoundDrawables is the right drawable.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable != null) {
			// Bounds are needed because setCompoundDrawables, unlike the WithIntrinsicBounds
			// variant, draws a drawable at its own bounds.
			clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		}
		addTextChangedListener(this);
		// Hides the icon from the start, since a new view has no focus.
		updateClearIcon();
	}

	private void updateClearIcon() {
		if (clearDrawable == null) {
			return;
		}
		boolean visible = hasFocus() && getText().length() > 0;
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged so only the right one is
		// switched.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is only present while the icon is visible, so a tap at the hidden
		// icon's place does not clear the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The band lies between the right padding and the right padding plus the drawable and
			// its gap. For example width 300, paddingRight 10 and totalPaddingRight 50 accept x
			// between 250 and 290.
			boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (onIcon) {
				// The resulting text change calls onTextChanged, which hides the icon.
				setText("");
			}
		}
		// The event is still handled by EditText, so cursor and focus behaviour stay normal.
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateClearIcon();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

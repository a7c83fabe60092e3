/*
 * RadioGroup that styles its child buttons as a joined segmented control. updateBackground runs
 * after inflation and whenever the tint changes. It gives the first child a left-end shape, middle
 * children middle shapes and the last child a right-end shape, or a default shape when there is
 * one child. styleChild builds a state-based text color and a StateListDrawable from two
 * GradientDrawable resources tinted with tintColor: the checked shape is filled and the unchecked
 * one stroked. Children must be Buttons and the drawables GradientDrawables, or the casts throw
 * ClassCastException.
 */
package com.lanvonia.appclient.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.lanvonia.appclient.R;

public class SegmentedGroup extends RadioGroup {
    private int checkedTextColor = 0xffffffff;
    private int textColor = 0xff000000;
    
    private Resources resources;
    
	private int tintColor;
	private int strokeWidth;
	
	public SegmentedGroup(Context context) {
	    super(context);
	
	    resources = getResources();
	    tintColor = resources.getColor(R.color.radio_button_selected_color);
	    // Converted from 0 dp, so strokeWidth is 0 px, and the negative margins and strokes below
	    // use 0.
	    strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, resources.getDisplayMetrics());
	}
	
	public SegmentedGroup(Context context, AttributeSet attrs) {
	    super(context, attrs);
	
	    resources = getResources();
	    tintColor = resources.getColor(R.color.radio_button_selected_color);
	    strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, resources.getDisplayMetrics());
	}
	
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    updateBackground();
	}
	
	/**
	 * Each setter restyles every child immediately through updateBackground.
	 */
	public void setTintColor(int tintColor) {
	    this.tintColor = tintColor;
	    updateBackground();
	}
	
	public void setTintColor(int tintColor, int checkedTextColor) {
	    this.tintColor = tintColor;
	    this.checkedTextColor = checkedTextColor;
	    updateBackground();
	}
	
	public void updateBackground() {
	    // Children added in code after inflation stay unstyled until updateBackground is called
	    // again.
	    int count = super.getChildCount();
	    
	    if (count > 1) {
	        View child = getChildAt(0);
	        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) child.getLayoutParams();
	        // New params copy width, height and weight so a right margin of minus the stroke width
	        // can pull the next child over this child's right edge.
	        RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(params.width, params.height, params.weight);
	        params2.setMargins(0, 0, -strokeWidth, 0);
	        child.setLayoutParams(params2);
	        styleChild(getChildAt(0), R.drawable.radio_checked_left, R.drawable.radio_unchecked_left);
	        
	        // With exactly two children this loop does not run: the first gets the left shape and
	        // the second the right.
	        for (int i = 1; i < count - 1; i++) {
	            styleChild(getChildAt(i), R.drawable.radio_checked_middle, R.drawable.radio_unchecked_middle);
	            View child2 = getChildAt(i);
	            RadioGroup.LayoutParams params3 = (RadioGroup.LayoutParams) child2.getLayoutParams();
	            RadioGroup.LayoutParams params4 = new RadioGroup.LayoutParams(params3.width, params3.height, params3.weight);
	            params4.setMargins(0, 0, -strokeWidth, 0);
	            child2.setLayoutParams(params4);
	        }
	        
	        styleChild(getChildAt(count - 1), R.drawable.radio_checked_right, R.drawable.radio_unchecked_right);
	    } else if (count == 1) {
	        styleChild(getChildAt(0), R.drawable.radio_checked_default, R.drawable.radio_unchecked_default);
	    }
	}
	
	@SuppressWarnings("deprecation")
	private void styleChild(View child, int checkedResId, int uncheckedResId) {
	    // The pressed state is matched first, so a pressed checked button shows textColor; only
	    // unpressed checked buttons get checkedTextColor.
	    ColorStateList textColor = new ColorStateList(
	        new int[][]{
	            new int[]{android.R.attr.state_pressed},
	            new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
	            new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked}
	        },
	        new int[]{
	            this.textColor,
	            this.textColor,
	            this.checkedTextColor
	        }
	    );
	    
	    ((Button) child).setTextColor(textColor);
	    // mutate gives each drawable its own state, so setting the tint does not change other
	    // users of the same resource.
	    Drawable checked = resources.getDrawable(checkedResId).mutate();
	    Drawable unchecked = resources.getDrawable(uncheckedResId).mutate();
	    ((GradientDrawable) checked).setColor(tintColor);
	    ((GradientDrawable) unchecked).setStroke(strokeWidth, tintColor);
	    StateListDrawable sld = new StateListDrawable();
	    sld.addState(new int[] {-android.R.attr.state_checked}, unchecked);
	    sld.addState(new int[] {android.R.attr.state_checked}, checked);
	
	    int sdk = android.os.Build.VERSION.SDK_INT;
	    // View.setBackground exists only from API 16, and older versions fall back to
	    // setBackgroundDrawable.
	    if (sdk >= 16) {
	        setBackgroundCompat(child, sld);
	    } else {
	        child.setBackgroundDrawable(sld);
	    }
	}
	
	@TargetApi(16)
	private void setBackgroundCompat(View view, StateListDrawable listDrawable) {
	    view.setBackground(listDrawable);
	}
}

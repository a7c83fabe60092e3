/*
 * Button-like RelativeLayout that shows an icon followed by a text label in a centred horizontal
 * row, with a rounded background that darkens while pressed. The constructor builds the child
 * views first, then reads the DrawLeftButton XML attributes, then pushes the values into the
 * views. That order matters, because refreshViews needs both the views and the values. The pressed
 * background is built only in onFinishInflate, so it appears for instances inflated from XML,
 * using the colour and corner radius read earlier.
 */
package com.lanvonia.appclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

public class DrawLeftButton extends RelativeLayout {
    private String text;
    private LinearLayout container;
    private ImageView iconView;
    private TextView textView;

    private int iconRes;
    private int textColor;
    private int textSize;
    private int textMarginLeft;
    private int normalColor;
    private int pressedColor;
    private int cornerRadius;
    /**
     * Padding in pixels on all four sides of the inner row; it is fixed and not read from
     * attributes.
     */
    private int padding = 10;

    public DrawLeftButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These defaults are overwritten by readAttributes before any view shows them.
        iconRes = 0;
        textColor = 0;
        textSize = 0;
        textMarginLeft = 0;
        cornerRadius = 0;
        initViews(context);
        readAttributes(context, attrs);
        refreshViews();
    }

    public DrawLeftButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawLeftButton(Context context) {
        this(context, null);
    }

    private void refreshViews() {
        iconView.setImageResource(iconRes);
        textView.setText(text);
        textView.setTextColor(textColor);
        // textSize holds pixels from getDimension, so the unit is set to px to avoid scaling it
        // again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The cast works because the row's LinearLayout replaced the params given in initViews
        // with its own type when the view was added. The left margin is the gap between icon and
        // text.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin = textMarginLeft;
        textView.setLayoutParams(layoutParams);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawLeftButton);
        // Plain indexes are positions within R.styleable.DrawLeftButton. A missing label becomes
        // an empty string, so the text view never gets null from here.
        text = typedArray.getString(4);
        if (null == text) {
            text = "";
        }
        // Defaults when an attribute is absent are the launcher icon, black text, a 20 px text
        // size, no margin, the default button colour resource and square corners.
        iconRes = typedArray.getResourceId(0, R.drawable.ic_launcher);
        textColor = typedArray.getColor(1, Color.BLACK);
        textSize = (int) typedArray.getDimension(2, 20);
        textMarginLeft = (int) typedArray.getDimension(3, 0);
        normalColor = typedArray.getColor(5, context.getResources().getColor(R.color.fbutton_default_color));
        cornerRadius = (int) typedArray.getDimension(6, 0);
        // Returns the array to the system; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, when normalColor and cornerRadius are already set.
        applyPressedBackground();
    }

    private void applyPressedBackground() {
        // create pressed color
        float[] hsv = new float[3];
        Color.colorToHSV(normalColor, hsv);
        // Scaling the HSV value by 0.8 darkens the colour by 20% and keeps hue and saturation. For
        // example, pure red (0, 1, 1) becomes (0, 1, 0.8), about #CC0000.
        hsv[2] *= 0.8f; // value component
        pressedColor = Color.HSVToColor(hsv);

        StateListDrawable stateListDrawable = new StateListDrawable();

        // The not-pressed and pressed entries are mutually exclusive, so each state matches
        // exactly one of them.
        stateListDrawable.addState(new int[] { -android.R.attr.state_pressed },
                createRoundedDrawable(cornerRadius, normalColor, 0));
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
                createRoundedDrawable(cornerRadius, pressedColor, 0));
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable);
        } else {
            setBackgroundDrawable(stateListDrawable);
        }
    }

    private void initViews(Context context) {
        container = new LinearLayout(context);
        // These are RelativeLayout params, matching the container's parent, this view.
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        container.setGravity(Gravity.CENTER);
        container.setPadding(padding, padding, padding, padding);
        container.setOrientation(LinearLayout.HORIZONTAL);

        iconView = new ImageView(context);
        iconView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        container.addView(iconView);

        textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(textView);

        addView(container);

        // Clickable, so the view enters the pressed state and the darker background shows.
        setClickable(true);
    }

    /**
     * 设置文字
     * 
     * @param text
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(this.text);
    }

    public String getText() {
        // When text is null or empty this returns text itself. Otherwise it reads the label from
        // the text view, which setText keeps equal to text.
        return TextUtils.isEmpty(text) ? this.text : this.textView.getText().toString();
    }

    /**
     * 设置左边按钮
     * 
     * @param iconResId
     */
    public void setLeftIcon(int iconResId) {
        // Only the image changes; iconRes keeps the value read from attributes.
        iconView.setImageResource(iconResId);
    }

    /**
     * 创建带圆角的Draw
     * 
     * @param mRadius
     *            圆角半径
     * @param mColor
     *            前景颜色
     * @param mShadowColor
     *            阴影颜色
     */
    private LayerDrawable createRoundedDrawable(int mRadius, int mColor, int mShadowColor) {
        // All eight entries, an x and a y radius for each of the four corners, get the same value,
        // so every corner is rounded alike.
        float[] radius = new float[8];
        radius[0] = mRadius;
        radius[1] = mRadius;
        radius[2] = mRadius;
        radius[3] = mRadius;
        radius[4] = mRadius;
        radius[5] = mRadius;
        radius[6] = mRadius;
        radius[7] = mRadius;

        RoundRectShape rr = new RoundRectShape(radius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(mColor);

        RoundRectShape rrShape = new RoundRectShape(radius, null, null);
        ShapeDrawable rrShapeDrawable = new ShapeDrawable(rrShape);
        rrShapeDrawable.getPaint().setColor(mShadowColor);

        // The shadow shape is drawn first, beneath the colour shape. Both have zero insets, and
        // with a shadow colour of 0 the bottom layer is fully transparent.
        Drawable[] layers = { rrShapeDrawable, drawable };

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
        return layerDrawable;
    }

}

/*
 * GridView that measures itself at the full height of its content, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.lanvonia.appclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用在自定义ScrollView当中的GridView
 *
 */
public class ScrollviewForGridview extends GridView {
    public ScrollviewForGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollviewForGridview(Context context) {
        super(context);
    }

    public ScrollviewForGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with a huge bound lets the grid grow to the height of all its rows. The shift by
        // 2 keeps that bound inside the size bits of a MeasureSpec, because the top two bits hold
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
